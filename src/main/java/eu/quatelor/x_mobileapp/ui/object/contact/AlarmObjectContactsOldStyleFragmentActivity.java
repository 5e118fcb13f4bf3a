package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import eu.quatelor.gs.installer.R;

import h6.AppConfig;

import k6.BaseActivity;

import v6.ContactsOldStyleFragment;

public class AlarmObjectContactsOldStyleFragmentActivity extends BaseActivity {
    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        setLayoutWithTitle(R.layout.activity_contacts_old_style_fragment, 
            getResources().getString(R.string.cl) + AppConfig.instance.account.getReference());
        
        // Adds the old-style contacts fragment into fragment_container with tag "Fragment". This
        // runs on every onCreateContent call, including recreation.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.fragment_container, new ContactsOldStyleFragment(), "Fragment").commit();
    }
}
