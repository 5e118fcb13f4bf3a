/*
 * Shows the contact overview screen. Its header is the "cl" string directly followed by the
 * reference of the logged-in alarm object, and a ContactOverviewFragment is added into
 * fragment_container.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import eu.quatelor.gs.installer.R;

import app.ui.base.BaseActivity;
import app.config.AppConfig;

import contacts.ContactOverviewFragment;

public class ContactsOverviewFragmentActivity extends BaseActivity {

    /**
     * Initialize the activity
     */
    @Override
    public void initialize(Bundle savedInstanceState) {

        String reference = AppConfig.authConfig.alarmObjectDetails.getReference();
        // The resource text and the reference are joined with no separator, so any spacing has to
        // come from the string resource.
        String title=getResources().getString(R.string.cl)+reference;
        setupHeaderText(R.layout.activity_contact_overview_fragment,title);

           FragmentManager fragmentManager = getSupportFragmentManager();
           ContactOverviewFragment fragment = new ContactOverviewFragment();
           // The fragment is added with the tag "Fragment", so it can be looked up by that tag
           // later.
           fragmentManager.beginTransaction().add(R.id.fragment_container, fragment, "Fragment").commit();
    }
}
