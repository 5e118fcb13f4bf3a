/*
 * Shows a user-name and password form and, on submit, sends the two values as the single
 * credential of a SetCredentialsAction under the key "Facman", run through the navigator.
 */
package eu.quatelor.x_mobileapp.ui.account;

import android.os.Bundle;
import android.widget.EditText;

import app.request.SetCredentialsAction;
import app.ui.base.BaseActivity;

import eu.dorrivik.service2.response.Credential;
import eu.quatelor.gs.installer.R;

import java.util.ArrayList;

/** The account's Facman login, which the reset-credentials menu item removes again. */
public class MyProfileActivity extends BaseActivity {

    @Override
    public void initialize(Bundle bundle) {
        setupHeaderRes(R.layout.account_profile, R.string.account_profile);
        EditText user = findViewById(R.id.accountUser);
        EditText password = findViewById(R.id.accountPassword);
        // The list is built anew on each tap, so only the text present at click time is sent;
        // empty fields go out as empty strings without any local check.
        findViewById(R.id.accountSubmit).setOnClickListener(v -> {
            ArrayList<Credential> credentials = new ArrayList<>();
            credentials.add(new Credential(user.getText().toString(), password.getText().toString()));
            navigator.execute(new SetCredentialsAction("Facman", credentials, null), true);
        });
    }
}
