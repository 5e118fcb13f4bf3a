package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import eu.quatelor.gs.installer.R;

import app.config.AppConfig;

import app.ui.base.BaseActivity;

import contacts.ContactOverviewFragment;

public class AlarmObjectContactsFragmentActivity extends BaseActivity {
    @Override
    public final void initialize(Bundle savedInstanceState) {
        setupHeaderText(R.layout.activity_contact_overview_fragment, 
            getResources().getString(R.string.cl) + AppConfig.authConfig.alarmObjectDetails.getReference());
        
        // Adds the overview fragment into fragment_container with tag "Fragment" on the first
        // creation only; on recreation the fragment manager restores it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, new ContactOverviewFragment(), "Fragment").commit();
        }
    }
}
