/*
 * Hosts the tabs in a ViewPager2 and drives the shared ActionManager: ValviRoFragment is at
 * position 0 and EmergencyFragment at position 1. Each onResume registers the fragment as a
 * listener, reloads the user actions and runs the location permission flow, and onPause removes
 * the fragment from both the ActionManager and the location holder. After any action result the
 * actions are reloaded. Location updates are copied into the manager. The permission flow first
 * shows an explanation once, whose OK button requests permission, and later shows a settings
 * dialog once if the system says a rationale is due.
 */
package app.valviro;

import android.Manifest;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import eu.dorrivik.service2.model.UserActionVO;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ResultEvent;
import app.result.UserActionsResult;

import app.core.AppComponent;
import app.service.ActionManager;
import app.service.LocationHolder;
import app.config.AppConfig;
import app.ui.base.BaseFragment;
import app.pager.PagerAdapter;
import app.prefs.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmergencyPagerFragment extends BaseFragment implements ActionManager.ActionListener, LocationHolder.LocationListener {

    public static final int defaultTab = 0;
    public ActionManager actionManager;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Built once in onCreate, so the same tab instances survive view recreation. TabTitleSetter
     * reads this array by tab position.
     */
    public Fragment[] pages;
    public LocationHolder locationTracker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionManager = ActionManager.getInstance();
        pages = new Fragment[]{
                new ValviRoFragment(),
                new EmergencyFragment()
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragement_valviro_pager, container, false);
        
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager2) view.findViewById(R.id.container);
        
        if(getActivity() != null) {
            PagerAdapter adapter = new PagerAdapter(this, pages);
            viewPager.setAdapter(adapter);
            // Turns off swiping, so the tab changes only when a tab is selected.
            viewPager.setUserInputEnabled(false);

            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                    tabLayout, viewPager,
                    new TabTitleSetter(this)
            );
            // Attaching creates one tab per adapter page and keeps tab selection and the current
            // page in step.
            tabLayoutMediator.attach();
        }

        // handlePermissions and onPause both use locationTracker, so it has to be set here.
        if(getActivity() != null)
            locationTracker = ((AppComponent)getActivity().getApplication()).getHolder();

        return view;
    }


    @Override
    public final void onUserActionsLoaded(List<UserActionVO> actions) {

    }

    @Override
    public final void onUserActionsError(UserActionsResult event) {
        String msg = event.getError().getErrorText();
        if (msg != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void onStart() {
        super.onStart();
    }


    @Override
    public final void onPause() {
        super.onPause();
        viewPager.invalidate();
        actionManager.removeListener(this);
        // The list is created lazily in handlePermissions, so it is still null if that method has
        // never added anything.
        if (locationTracker.listeners != null)
            locationTracker.listeners.remove(this);
    }
    private void handlePermissions() {
        // In demo mode nothing is registered and no dialog is shown.
        if (!AppConfig.authConfig.demoMode) {
            LocationHolder tracker = this.locationTracker;
            if (tracker.listeners == null) {
                tracker.listeners = new ArrayList<>();
            }
            // Each call adds one entry, and onPause removes one, so calls here and in onPause must
            // stay paired.
            tracker.listeners.add(this);
            // The permission dialogs appear only when the app's location holder reports that
            // location is not enabled.
            if (!AppConfig.authConfig.demoMode && getActivity() != null && !((AppComponent)getActivity().getApplication()).getHolder().isLocationEnabled() && getActivity() != null) {
                SharedPreferences pref = PreferencesHelper.getPreferences(getActivity());

                // Saved as true by LocationExplanationListener, so the explanation appears at most
                // once and later visits go to the rationale branch.
                boolean didShowLocationPermissionExplanation = pref.getBoolean("eu.quatelor.app.xmobile.permissions.valviro.PREF_DID_SHOW_LOCATION_PERMISSION_EXPLANATION", false);

                if (!didShowLocationPermissionExplanation) {
                    FragmentActivity activity = getActivity();
                    (new AlertDialog.Builder(activity))
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(R.string.location_usage_title)
                            .setMessage(R.string.location_usage_description)
                            .setPositiveButton(R.string.notifyOk, new LocationExplanationListener(this, activity))
                            .show();
                } else if (!locationTracker.hasLocationPermission()) {
                    // Asks the fragment's host whether a permission rationale should be shown
                    // Without a host, no rationale is considered due.
                    boolean shouldShowRequestRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                    boolean didShowLocationPermissionRationale = pref.getBoolean("eu.quatelor.app.xmobile.permissions.valviro.PREF_DID_SHOW_LOCATION_PERMISSION_RATIONALE", false);

                    // The rationale dialog needs the system to ask for a rationale and also needs
                    // it not to have been shown before.
                    if (shouldShowRequestRationale && !didShowLocationPermissionRationale) {

                        (new AlertDialog.Builder(getActivity()))
                                .setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Toegang verlenen")
                                .setMessage("De app heeft geen toegang tot uw locatie.\nKlik op 'instellingen' om de app toestemming tot uw locatie te geven.")
                                .setPositiveButton(R.string.alert_button_settings, new AppSettingsListener(this))
                                .setNegativeButton(R.string.btnCancel, new DismissListener())
                                .show();

                        // Saved right after the dialog is shown, so the dialog appears at most
                        // once, whichever button the user presses.
                        SharedPreferences.Editor edit = pref.edit();
                        edit.putBoolean("eu.quatelor.app.xmobile.permissions.valviro.PREF_DID_SHOW_LOCATION_PERMISSION_RATIONALE", true);
                        edit.apply();
                    }
                }
            }
        }
        // Throws NullPointerException when the application instance is not set, and this check
        // also runs in demo mode.
        Objects.requireNonNull(XmobileApplication.instance);
    }
    @Override
    public final void onResume() {
        super.onResume();
        viewPager.invalidate();
        // Registered before the reload starts, so the result of that reload reaches this fragment.
        actionManager.addListener(this);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Actions are reloaded every time onResume runs, not only on the first one.
            actionManager.loadUserActions(getActivity());
        }
        handlePermissions();
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Keeps the latest fix on the shared manager, where the other tabs' sends can use it.
        actionManager.location = location;
    }


    @Override
    public final void onActionSuccess(ResultEvent event) {
        // Reloads after each send so the tabs show the actions as they are after the change.
        actionManager.loadUserActions(getActivity());
    }


    @Override
    public final void onActionError(ResultEvent event) {
        // Also reloads after a failure, and then shows the error text if there is any.
        actionManager.loadUserActions(getActivity());
        String msg = event.getError().getErrorText();
        if (msg != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
