/*
 * Fills the form from the ContactMember passed in the intent. On save it builds a
 * SetObjectContactMemberRequest from the signed-in auth type and ref, the current object's
 * reference, the member id and the UPDATE action, then runs it through the navigator. transform
 * closes the screen once that request comes back.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.config.AppConfig;
import app.request.BaseRequest;
import app.request.ResultTransformer;
import app.request.SetContactMemberAction;
import app.ui.base.BaseActivity;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.gs.installer.R;

/**
 * Edits a contact member's name and phone; save sends them as an update of the member and
 * closes the screen once the server took it.
 */
public class EditContactActivity extends BaseActivity implements ResultTransformer, View.OnClickListener {

    public ContactMember member;
    public EditText firstName;
    public EditText lastName;
    public EditText phone;

    @Override
    public void initialize(Bundle savedInstanceState) {
        setupHeaderRes(R.layout.activity_edit_contact, R.string.contact_edit);
        // The extra is required: without it member is null and the setText calls below throw.
        member = getIntent().getParcelableExtra("eu.quatelor.x_mobileapp.activities.contact.PARAM_CONTACT_MEMBER");
        firstName = findViewById(R.id.first_name);
        lastName = findViewById(R.id.last_name);
        phone = findViewById(R.id.phone);
        firstName.setText(member.getFirstName());
        lastName.setText(member.getLastName());
        // Only the first phone is shown; with a null or empty phone list the field stays blank.
        if (member.getPhones() != null && !member.getPhones().isEmpty()) {
            phone.setText(member.getPhones().get(0).getDial());
        }
        findViewById(R.id.saveButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Built fresh on each tap from the current field text, sent as typed, e.g. " Ann" keeps
        // its leading space.
        SetObjectContactMemberRequest request = new SetObjectContactMemberRequest();
        // The auth values and object reference are read from the shared AppConfig at save time,
        // not when the screen opened.
        request.setAuthType(AppConfig.authConfig.authType);
        request.setAuthRef(AppConfig.authConfig.authRef);
        request.setReference(AppConfig.authConfig.alarmObjectDetails.getReference());
        request.setContactId(member.getId());
        request.setAction(Contants.ACTION_SHORT.UPDATE);
        request.setFirstName(firstName.getText().toString());
        request.setLastName(lastName.getText().toString());
        // A single number string is sent, whatever number of phones the member had.
        request.setPhone(phone.getText().toString());
        navigator.execute(new SetContactMemberAction(request), true);
    }

    @Override
    public BaseRequest transform(BaseRequest request) {
        // Returning null after finish chains nothing further.
        finish();
        return null;
    }
}
