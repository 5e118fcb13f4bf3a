/*
 * Shows one alarm-object contact (name, push flag, phone number and holiday list) and lets the
 * user edit the push flag, phone and holidays. initialize builds the screen from the page model
 * and the contact held in DataStore under "ContactDetails", starting in view mode; the edit, save
 * and cancel buttons switch editMode, and updateTelephoneState re-derives the phone field from it
 * each time. Holidays are edited one at a time in AlarmObjectHolidaysActivity, started with
 * request code 1, and the result is written back into the shared holidays list. Save sends a
 * HolidayInfoRequest through the executor built in onResume, and transform turns that request into
 * a ContactListSaveRequest when push or phone changed, otherwise finishing the screen.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;

import app.request.BaseRequest;
import app.request.ContactListSaveRequest;
import app.request.HolidayInfoRequest;
import app.request.RequestExecutor;
import app.request.ResultTransformer;

import store.DataStore;
import absence.DetailCallback;

import app.config.AppConfig;

import app.result.HolidayListResult;

import app.ui.base.BaseActivity;

import java.util.ArrayList;

import absence.HolidayListAdapter;

public class AlarmObjectContactDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, DetailCallback, ResultTransformer {
    public ContactListContact contact;
    public String contactsListId;
    public HolidayListAdapter holidayAdapter;
    public ArrayList<HolidayInfo> holidays;
    public ListView holidayListView;
    public Button editButton;
    public Button saveButton;
    public CheckBox pushCheckBox;
    public ImageButton addHolidayButton;
    public Button cancelButton;
    public TextView telephoneLabel;
    public EditText telephoneField;
    public RequestExecutor executor;
    public HolidayAddClickListener addHolidayListener;
    public boolean editMode;
    public boolean originalPush;
    public String originalPhone;
    public ArrayList<ContactsList> contactsLists;
    public static final int UNUSED_POSITION = 0;

    public final View.OnClickListener unusedClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            handleUnusedClick(v);
        }
    };

    /**
     * Created once so that initialize and onActivityResult attach the same listener instance
     * to the add button.
     */
    public AlarmObjectContactDetailActivity() {
        addHolidayListener = new HolidayAddClickListener(this);
    }

    @Override
    public final void initialize(Bundle savedInstanceState) {
        AppInitializer.initialize();
        
        // Without a page model the screen stays uninitialised, so later handlers must not run; the
        // model must be a HolidayListResult.
        if (model == null) return;
        HolidayListResult page = (HolidayListResult) model;
        
        if (DataStore.instance == null) {
            DataStore.instance = new DataStore();
        }
        // The contact must already be stored under "ContactDetails"; it is also the object that
        // transform updates in place.
        contact = (ContactListContact) DataStore.instance.values.get("ContactDetails");
        
        contactsLists = getIntent().getParcelableArrayListExtra("contacts_list");
        contactsListId = getIntent().getStringExtra("contacts_list_id");
        
        // Kept as the baseline that transform compares the checkbox against.
        originalPush = contact.isPush();

        setupHeaderText(R.layout.alarmobjectcontactdetail, 
            getResources().getString(R.string.cl) + AppConfig.authConfig.alarmObjectDetails.getReference());
        
        editMode = false;
        
        addHolidayButton = findViewById(R.id.add_holiday);
        // editMode was just set to false, so the add button always starts hidden.
        addHolidayButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        
        TextView firstNameView = findViewById(R.id.valFirstName);
        firstNameView.setText(contact.getFirstName());
        
        TextView lastNameView = findViewById(R.id.valLastName);
        lastNameView.setText(contact.getLastName());
        
        telephoneField = findViewById(R.id.valTelephone);
        telephoneField.setEnabled(false);
        
        telephoneLabel = findViewById(R.id.labTelephone);
        // When the contact has no number, originalPhone stays null and transform then treats an
        // empty field as unchanged.
        if (contact.getPhoneVoiceNumber() != null) {
            originalPhone = contact.getPhoneVoiceNumber();
            telephoneField.setText(originalPhone);
        }
        
        // The same list instance is handed to the adapter, so onActivityResult can change it
        // directly and only needs to notify the adapter.
        holidays = page.holidays;
        
        addHolidayButton.setOnClickListener(addHolidayListener);
        addHolidayButton.setAlpha(1.0f);
        
        holidayAdapter = new HolidayListAdapter(this, holidays);
        holidayAdapter.callback = this;
        holidayListView = findViewById(R.id.holiday_view);
        holidayListView.setOnItemClickListener(this);
        holidayListView.setAdapter(holidayAdapter);
        
        editButton = findViewById(R.id.btnEdit);
        // The edit button appears if either holidays or the phone may be edited; onEditClicked
        // decides which of them actually unlock.
        if (AppConfig.authConfig.canEditContacts() || AppConfig.authConfig.isPhoneEditable()) {
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onEditClicked(v);
                }
            });
        } else {
            editButton.setVisibility(View.GONE);
        }
        
        saveButton = findViewById(R.id.btnSave);
        saveButton.setVisibility(View.GONE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onSaveClicked(v);
            }
        });
        
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onCancelClicked(v);
            }
        });
        
        pushCheckBox = findViewById(R.id.chkPush);
        if (contact.isPush()) {
            pushCheckBox.setChecked(true);
        } else {
            pushCheckBox.setChecked(false);
        }
        
        // The phone row starts hidden, and updateTelephoneState keeps it hidden until edit mode is
        // entered.
        telephoneLabel.setVisibility(View.GONE);
        telephoneField.setVisibility(View.GONE);

        updateTelephoneState();
    }

    private final void onEditClicked(View view) {
        saveButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        
        // Holiday rows become editable only with contact-edit rights, while the push box and add
        // button unlock for any user who reached edit mode.
        if (AppConfig.authConfig.canEditContacts()) {
            holidayAdapter.editable = true;
            holidayListView.invalidateViews();
        }
        
        pushCheckBox.setEnabled(true);
        addHolidayButton.setVisibility(View.VISIBLE);
        editMode = true;
        updateTelephoneState();
    }

    private final void onSaveClicked(View view) {
        saveButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        
        // The request gets a copy of the list, so later edits to holidays do not change what was
        // sent; the HolidayInfo elements themselves are shared.
        HolidayInfoRequest holidayRequest = new HolidayInfoRequest(contact.getId(), new ArrayList<>(holidays));
        // executor is created in onResume, so save relies on the activity having resumed.
        executor.execute(holidayRequest, true);
        pushCheckBox.setEnabled(false);
        addHolidayButton.setVisibility(View.GONE);
        holidayAdapter.editable = false;
        holidayListView.invalidateViews();
        editMode = false;
        updateTelephoneState();
    }

    private final void onCancelClicked(View view) {
        saveButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        pushCheckBox.setEnabled(false);
        telephoneField.setEnabled(false);
        editMode = false;
        updateTelephoneState();
        // Edits already applied to holidays or the checkbox are not sent; the screen just closes.
        finish();
    }

    private final void handleUnusedClick(View view) {
        if (!AppConfig.authConfig.demoMode) {
            // Nothing to do
        }
    }

    /**
     * The reference extra becomes the editor's header, and the returned position tells
     * onActivityResult which row to replace.
     */
    public final void openHolidayEditor(HolidayInfo holidayInfo, int position) {
        Intent editorIntent = new Intent(this, AlarmObjectHolidaysActivity.class);
        editorIntent.putExtra("holiday_info", holidayInfo);
        editorIntent.putExtra("reference", 
            getResources().getString(R.string.cl) + AppConfig.authConfig.alarmObjectDetails.getReference() + 
            " " + contact.getFirstName() + " " + contact.getLastName());
        editorIntent.putExtra("position", position);
        startActivityForResult(editorIntent, 1);
    }

    /**
     * Every call first locks the field fully and then unlocks only what the current mode allows,
     * so repeated calls never leave stale settings. In edit mode there are three cases: with phone
     * rights the field is editable; without them but with a non-empty number it is shown read-only
     * with PhoneActionModeCallback; with no number the row is hidden. For example, editMode true,
     * no phone rights and a number of "" hides the row.
     */
    public final void updateTelephoneState() {
        telephoneField.setEnabled(false);
        telephoneField.setFocusable(false);
        telephoneField.setCustomSelectionActionModeCallback(null);
        telephoneField.setLongClickable(false);
        
        if (editMode) {
            if (AppConfig.authConfig.isPhoneEditable()) {
                telephoneField.setEnabled(true);
                telephoneField.setFocusable(true);
                telephoneField.setLongClickable(true);
                telephoneField.setVisibility(View.VISIBLE);
                telephoneLabel.setVisibility(View.VISIBLE);
            } else if (contact.getPhoneVoiceNumber() != null && !contact.getPhoneVoiceNumber().isEmpty()) {
                telephoneField.setVisibility(View.VISIBLE);
                telephoneLabel.setVisibility(View.VISIBLE);
                telephoneField.setCustomSelectionActionModeCallback(new PhoneActionModeCallback());
            } else {
                telephoneField.setVisibility(View.GONE);
                telephoneLabel.setVisibility(View.GONE);
            }
            
            telephoneField.setOnClickListener(null);
        } else {
            telephoneField.setVisibility(View.GONE);
            telephoneLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only results from the holiday editor (request 1) with RESULT_OK are applied. A
        // cancelled editor leaves holidays unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Position defaults to 0 when the extra is missing, which replaces the first row.
            HolidayInfo holidayInfo = data.getParcelableExtra("holiday_info");
            int position = data.getIntExtra("position", 0);
            
            // Position -1 marks a newly added holiday
            if (position == -1) {
                holidays.add(holidayInfo);
            } else {
                // Any other position replaces that row in place; it must be a valid index into
                // holidays.
                holidays.set(position, holidayInfo);
            }

            holidayAdapter.notifyDataSetChanged();
            holidayListView.invalidateViews();
            
            // Restores the add button's listener and full opacity after an editor round trip.
            addHolidayButton.setOnClickListener(addHolidayListener);
            addHolidayButton.setAlpha(1.0f);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only editMode is checked, not the adapter's editable flag, so rows open the editor
        // whenever edit mode is on.
        if (editMode) {
            openHolidayEditor(holidays.get(position), position);
        }
    }

    // Returns a contact list save request when push or phone changed; otherwise closes the screen.
    @Override
    public final BaseRequest transform(BaseRequest originalRequest) {
        if (originalRequest instanceof HolidayInfoRequest) {
            boolean isPushChanged = false;
            boolean isPush = pushCheckBox.isChecked();
            
            // Push is compared against the value at load time, and the change is copied both into
            // contact and into every entry with the same id in the list whose id is
            // contactsListId.
            if (isPush != originalPush) {
                contact.setPush(isPush);
                
                for (ContactsList list : contactsLists) {
                    if (list.getId().equals(contactsListId)) {
                        for (ContactListContact contactItem : list.getContactList()) {
                            if (contactItem.getId().equals(contact.getId())) {
                                contactItem.setPush(isPush);
                            }
                        }
                    }
                }
                isPushChanged = true;
            }
            
            String phoneNumber = telephoneField.getText().toString();
            // Without a stored number an empty field is no change.
            boolean isPhoneChanged = !phoneNumber.equals(originalPhone == null ? "" : originalPhone);
            
            if (isPhoneChanged) {
                contact.setPhoneVoiceNumber(phoneNumber);
                
                for (ContactsList list : contactsLists) {
                    if (list.getId().equals(contactsListId)) {
                        for (ContactListContact contactItem : list.getContactList()) {
                            if (contactItem.getId().equals(contact.getId())) {
                                contactItem.setPhoneVoiceNumber(phoneNumber);
                            }
                        }
                    }
                }
            }
            
            // The save request carries the whole contactsLists collection with the changed entries
            // updated.
            if (isPushChanged || isPhoneChanged) {
                return new ContactListSaveRequest(contactsLists);
            }
        }
        
        // Reached for any request other than HolidayInfoRequest, or when nothing changed;
        // returning null yields no follow-up request.
        finish();
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new executor is built on every resume, and onSaveClicked uses whichever one is
        // current.
        executor = new RequestExecutor(this);
    }
}
