/*
 * Lets the user invite a contact, named by id and display name in the intent extras, by email on
 * behalf of the current alarm object. initialize fills in the recipient and sender names and wires
 * the cancel and save buttons to onClick. Cancel finishes at once. Save checks the email against a
 * pattern, and if it matches it sends an InviteContactRequest through a RequestExecutor. transform
 * then shows a confirmation toast and chains a ContactListRefreshRequest, and the request that
 * comes after it finishes the activity.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuCompat;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;

import request.InviteContactRequest;
import request.ContactListRefreshRequest;
import app.request.RequestExecutor;
import app.request.ResultTransformer;
import app.request.BaseRequest;
import app.request.ValidateCredentialsAction;

import app.ui.base.BaseActivity;
import app.config.AppConfig;

public class ContactInviteActivity extends BaseActivity implements ResultTransformer, View.OnClickListener {

    /**
     * Recipient display name and contact id, both read from the launching intent; if an extra is
     * absent the field stays null.
     */
    public String toName;
    public EditText emailInput;
    public EditText commentInput;

    public String contactId;



    @Override
    public void initialize(Bundle savedInstanceState) {

        setContentView(R.layout.activity_invite_contact);

        Intent intent= getIntent();
        if (intent != null) {

            // The extra keys are the full class name plus a suffix, so a caller must use exactly
            // these strings.
            contactId = intent.getStringExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_CONTACT_ID");
            toName = intent.getStringExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_TO_NAME");
        }

        ((TextView)findViewById(R.id.to_name)).setText(toName);

        ((TextView)findViewById(R.id.client_name)).setText(AppConfig.authConfig.alarmObjectDetails.getName());

        emailInput = findViewById(R.id.to_email);
        commentInput = findViewById(R.id.comment);


        Button cancelBtn = findViewById(R.id.cancelButton);
        cancelBtn.setOnClickListener(this);

        Button saveBtn = findViewById(R.id.saveButton);
        saveBtn.setOnClickListener(this);
    }

    @Override
    public BaseRequest transform(final BaseRequest request) {
        // After a successful invite, a toast is shown and a ContactListRefreshRequest follows. Any
        // other request finishes the activity.
        if(request instanceof InviteContactRequest) {
            Toast.makeText(this,getResources().getText(R.string.alert_message_invite_send).toString(),Toast.LENGTH_LONG).show();
            return new ContactListRefreshRequest();
        } else {
            finish();
        }

        return null;
    }

    @Override
    public void onClick(View view) {

        boolean isEmailValid;

        // Only the cancel and save buttons register this listener in initialize, so the default
        // branch is the save path.
        switch (view.getId()) {
            case R.id.cancelButton:
                finish();
                break;
            default:
                String email = emailInput.getText().toString();
                isEmailValid = email != null && !email.isEmpty()
                        && email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

                if (isEmailValid) {
                    AlarmObjectDetails details = AppConfig.authConfig.alarmObjectDetails;
                    String toEmail = emailInput.getText().toString();
                    String senderName = details.getName();
                    String comment =  commentInput.getText().toString();

                    // The sender name and the details object both come from the logged-in alarm
                    // object, and the comment may be empty.
                    InviteContactRequest inviteRequest = new InviteContactRequest(contactId,toName,senderName,toEmail,comment,details);
                    // The outcome of the invite returns through transform on this activity, which
                    // is the ResultTransformer passed in.
                    new RequestExecutor(this).execute(inviteRequest, true);

                } else {
                    Toast.makeText(this, getResources().getString(R.string.validate_invalid_email), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if ((Object) this instanceof UnlockActivity)
            return false;
        MenuCompat.setGroupDividerEnabled(menu, true);
        // The same contact edit menu as the detail screen is inflated here, but this class does
        // not handle any item selection itself.
        getMenuInflater().inflate(R.menu.menu_contact_edit, menu);
        return true;
    }

    @Override
    public void deliver(BaseRequest request) {
        boolean isValidation = request instanceof ValidateCredentialsAction;
    }

}
