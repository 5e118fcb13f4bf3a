/*
 * Hosts a one-page ViewPager holding an ObjectAssistanceListFragment, with the tabs hidden. While
 * resumed, it registers on EventBus and enqueues PermissionIntentService with a get-objects
 * action; the list fragment refreshes when that result arrives. When the fragment reports a tapped
 * object, this activity builds an AuthConfig for that object's group and reference and replaces
 * the global AppConfig.authConfig with it. It then starts ObjectAssistanceActivity, which reads
 * that global, and finishes itself.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.result.ServiceObjectListResult;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import app.config.AppConfig;
import app.config.AuthConfig;
import app.ui.base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObjectAssistanceSelectClientActivity extends BaseActivity implements ObjectAssistanceListFragment.OnAssistanceTargetSelectedListener {

	@Override
	public void initialize(Bundle savedInstanceState) {
		AppInitializer.isDebugMode();

		setupHeaderText(R.layout.alarmobjects,
			getResources().getString(R.string.title_screen_assistance_select_client));

        ClientPagerAdapter pagerAdapter = new ClientPagerAdapter(getSupportFragmentManager());

        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAssistanceTargetSelected(String groupType, String groupRef, String reference, int alarmCount) {
		AuthConfig assistanceAuthConfig = new AuthConfig();
		assistanceAuthConfig.groupRef = groupRef;
		assistanceAuthConfig.groupType = groupType;
		// copyFrom runs after the two group fields are set; check what AuthConfig.copyFrom
		// overwrites before reordering these lines.
		assistanceAuthConfig.copyFrom(AppConfig.authConfig);

		AlarmObjectDetails alarmObjectDetails = new AlarmObjectDetails();
		alarmObjectDetails.setReference(reference);

		assistanceAuthConfig.alarmObjectDetails = alarmObjectDetails;
		// Replaces the global config; the previous one is not restored here, so later screens see
		// the chosen object.
		AppConfig.authConfig = assistanceAuthConfig;
		
		Intent assistanceActivityIntent = new Intent(this, ObjectAssistanceActivity.class);
		this.startActivity(assistanceActivityIntent);
		// Finishing removes the selector from the back stack, so Back from the assistance screen
		// does not return here.
		this.finish();
	}
	
	/**
	 * getCount is 1, so only position 0 is requested; both branches of getItem return a new list
	 * fragment anyway.
	 */
	public final class ClientPagerAdapter extends FragmentPagerAdapter {
		public ClientPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			if ( position == 0 ) {
				return new ObjectAssistanceListFragment();
			}
			else
				return new ObjectAssistanceListFragment();
		}
		
		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles exist for positions 0 and 1 and null otherwise; the tab strip is hidden
			// either way.
			if ( position == 0 )
				return getResources().getString(R.string.tab_objects);
			else if( position == 1 )
				return getResources().getString(R.string.tab_alarms);
			else
				return null;
		}
	}

	@Override
	public boolean isTitleEnabled()
	{
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with the register(this) call in onResume; keep the two together.
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResult(ServiceObjectListResult result) {
		int code = result.getCode();

		// Non-200 codes get no handling beyond reading the code; the fragment refreshes its rows
		// on 200.
		if ( code != 200 ) {
			result.getCode();
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Registering before the work is enqueued means a result the service posts later finds
		// this subscriber.
		EventBus.getDefault().register(this);
		// The action string selects the work PermissionIntentService performs.
		PermissionIntentService.enqueueWork(this, new Intent(this, PermissionIntentService.class).setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECTS"));
	}
}
