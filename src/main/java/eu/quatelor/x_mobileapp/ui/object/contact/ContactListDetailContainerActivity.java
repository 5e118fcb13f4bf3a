/*
 * Shows one contact member in two tabs, details and absences, inside a ViewPager linked to a
 * TabLayout. The member and the holiday list model come from saved state when there is any, and
 * otherwise from the intent extras. The pager adapter then passes them to each fragment in an
 * argument bundle. The edit menu item is shown and handled only while editing is enabled, and it
 * opens EditContactActivity. transform reacts to finished requests: a delete action shows a toast
 * and chains a list refresh, a revoked invite shows a toast and keeps the screen open, holiday
 * info is ignored, and anything else finishes the activity.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;

import request.RevokeInviteRequest;
import request.ContactListRefreshRequest;
import app.request.ResultTransformer;
import app.request.HolidayInfoRequest;
import app.request.BaseRequest;
import app.request.SetContactMemberAction;
import app.request.ValidateCredentialsAction;

import store.ContactMemberStore;

import app.result.HolidayListResult;

import absence.HolidayInfoFragment;
import app.ui.base.BaseActivity;
import app.config.AppConfig;
import contacts.ContactDetailsFragment;

public class ContactListDetailContainerActivity extends BaseActivity implements ResultTransformer {
    /**
     * Pager position of the details tab; the page listener and the adapter both branch on it.
     */
    public static final int DEFAULT_INDEX = 0;

    public ContactMember member;

    //Models
    public HolidayListResult model;


    public ViewPager pager;
    public ContactPagerAdapter pagerAdapter;

    public ViewPager.OnPageChangeListener pageChangeListener
            = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }


        @Override
        public void onPageSelected(int position) {
            // the edit state is only queried here, no page specific action follows
            if (position == DEFAULT_INDEX) {
                AppConfig.authConfig.isEditEnabled();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void initialize(Bundle savedInstanceState) {
        String pageLabel = "";
        if (savedInstanceState != null) {
            // Saved state takes priority over the intent; both use the keys "contactMember" and
            // "model".
            this.member = savedInstanceState.getParcelable("contactMember");
            this.model  = savedInstanceState.getParcelable("model");

        } else {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    this.member = bundle.getParcelable("contactMember");
                    this.model = bundle.getParcelable("model");
                }
            }
        }


        // Builds the label from the names. First "Ann" and last "Vries" give "Ann Vries", and an
        // empty first name gives " Vries", trimmed to "Vries". With no last name the label stays
        // empty, even when a first name is set.
        if (this.member != null) {
            if (this.member.getFirstName() != null && this.member.getLastName() != null)
                pageLabel = (this.member.getFirstName() + " " + this.member.getLastName()).trim();
            else if (this.member.getLastName() != null)
                pageLabel = this.member.getLastName();
        }
        setTitle(pageLabel);
        setupHeaderText(R.layout.activity_contactlist_detail_container, pageLabel);
        // The adapter needs the support fragment manager to create and keep the two tab fragments.
        this.pagerAdapter = new ContactPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.container);
        pager.setAdapter(this.pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tab labels come from the adapter's getPageTitle, so the adapter must be set on the
        // pager before this call.
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public BaseRequest transform(final BaseRequest request) {
        if (request instanceof SetContactMemberAction) {
            SetContactMemberAction action = (SetContactMemberAction) request;
            // Only a DELETE action gets the toast and refresh. Any other SetContactMemberAction
            // falls through to return null and leaves the screen open.
            if (action.request.getAction()== Contants.ACTION_SHORT.DELETE) {

                Toast.makeText(this,getResources().getText(R.string.alert_message_contact_revoke_success).toString(),Toast.LENGTH_LONG).show();
                return new ContactListRefreshRequest();
            }

        } else if (request instanceof HolidayInfoRequest) {

        }else if (request instanceof RevokeInviteRequest) {
            // The activity stays open after a revoked invite. HolidayInfoRequest is ignored, and
            // any other request finishes the activity.
            Toast.makeText(this,getResources().getText(R.string.alert_message_contact_revoke_invite_success).toString(),Toast.LENGTH_LONG).show();
            return null;
        } else {
            finish();
        }


        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if ((Object) this instanceof UnlockActivity)
            return false;
        MenuCompat.setGroupDividerEnabled(menu, true);
        getMenuInflater().inflate(R.menu.menu_contact_edit, menu);

        // findItem returns null when the inflated menu lacks the item, which is why it is checked.
        // Otherwise its visibility follows the edit flag each time the menu is built.
        MenuItem itemEditContact = menu.findItem(R.id.itemEditContact);
        if (itemEditContact != null) {
            if (AppConfig.authConfig.isEditEnabled()) {
                itemEditContact.setVisible(true);
            }
            else {

                itemEditContact.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit flag is checked again here, so the item does nothing while editing is disabled.
        // For that case and for any other item, this returns false.
        if (item.getItemId() == R.id.itemEditContact) {
            if(AppConfig.authConfig.isEditEnabled()) {
                Intent intent = new Intent(this, EditContactActivity.class);
                // The member is reloaded from the store by id, and that instance is what the
                // editor receives; one the store does not hold goes as this screen has it.
                ContactMember memberToEdit = ContactMemberStore.getById(member.getId());
                if (memberToEdit == null) memberToEdit = member;

                // The id and the member are taken from the same instance, so the two extras always
                // match.
                intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID", memberToEdit.getId());
                intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.PARAM_CONTACT_MEMBER", memberToEdit);

                startActivity(intent);
                return true;

            }

        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The member is stored under the key that initialize reads when it restores state.
        bundle.putParcelable("contactMember", member);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void deliver(BaseRequest request) {
        boolean isValidation = request instanceof ValidateCredentialsAction;
    }





    public final class ContactPagerAdapter extends FragmentPagerAdapter {
        public ContactPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
                // Fixed at two pages: position 0 is the details tab and position 1 is the absences
                // tab.
                return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 and 1 get a null title.
            switch (position) {
                case 1:
                    return getResources().getString(R.string.button_title_absent);
                case DEFAULT_INDEX:
                    return getResources().getString(R.string.button_title_details);
                default:
                    break;
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                // Every position except DEFAULT_INDEX lands here, which in practice is position 1.
                // That fragment gets both the holiday model and the member, under keys that differ
                // from the activity's own keys.
                default: {
                    Fragment fragment = new HolidayInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("GetObjectContactHolidayInfosResult", ContactListDetailContainerActivity.this.model);
                    bundle.putParcelable("ContactMember", ContactListDetailContainerActivity.this.member);
                    fragment.setArguments(bundle);
                    return fragment;
                }
                case DEFAULT_INDEX: {
                    // The details fragment gets only the member, not the holiday model.
                    Fragment fragment = new ContactDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ContactMember", ContactListDetailContainerActivity.this.member);
                    fragment.setArguments(bundle);
                    return fragment;
                }
            }
        }
    }
}
