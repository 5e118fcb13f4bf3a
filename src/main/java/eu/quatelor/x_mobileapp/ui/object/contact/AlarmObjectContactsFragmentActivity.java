package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import eu.quatelor.gs.installer.R;

import h6.AppConfig;

import k6.BaseActivity;

import v6.ContactOverviewFragment;

public class AlarmObjectContactsFragmentActivity extends BaseActivity {
    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        setLayoutWithTitle(R.layout.activity_contact_overview_fragment, 
            getResources().getString(R.string.cl) + AppConfig.instance.account.getReference());
        
        // Adds the overview fragment into fragment_container with tag "Fragment". This runs on
        // every onCreateContent call, including recreation.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.fragment_container, new ContactOverviewFragment(), "Fragment").commit();
    }
}
