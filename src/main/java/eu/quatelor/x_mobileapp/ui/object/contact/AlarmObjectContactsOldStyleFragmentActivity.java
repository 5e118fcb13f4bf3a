package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import eu.quatelor.gs.installer.R;

import app.config.AppConfig;

import app.ui.base.BaseActivity;

import contacts.ContactsOldStyleFragment;

public class AlarmObjectContactsOldStyleFragmentActivity extends BaseActivity {
    @Override
    public final void initialize(Bundle savedInstanceState) {
        setupHeaderText(R.layout.activity_contacts_old_style_fragment, 
            getResources().getString(R.string.cl) + AppConfig.authConfig.alarmObjectDetails.getReference());
        
        // Adds the old-style contacts fragment into fragment_container with tag "Fragment" on the
        // first creation only; on recreation the fragment manager restores it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, new ContactsOldStyleFragment(), "Fragment").commit();
        }
    }
}
