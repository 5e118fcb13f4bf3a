/*
 * Asks for the password and sends it as a DeleteAccountAction; when transform receives the
 * finished request, it shows a toast and logs out.
 */
package eu.quatelor.x_mobileapp.ui.account.delete;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import app.request.BaseRequest;
import app.request.DeleteAccountAction;
import app.request.ResultTransformer;
import app.ui.base.BaseActivity;

import eu.quatelor.gs.installer.R;

public class DeleteAccountActivity extends BaseActivity implements ResultTransformer {

    @Override
    public void initialize(Bundle bundle) {
        setupHeaderRes(R.layout.account_delete, R.string.account_delete);
        EditText password = findViewById(R.id.accountPassword);
        // The password is read when the button is tapped, and an empty field is sent as is.
        findViewById(R.id.accountSubmit).setOnClickListener(v -> navigator.execute(
                new DeleteAccountAction(password.getText().toString(), null), true));
    }

    /** Deleted: back to the login screen. */
    @Override
    public BaseRequest transform(BaseRequest request) {
        Toast.makeText(this, R.string.account_deleted, Toast.LENGTH_LONG).show();
        logout();
        // Null: nothing is chained after the logout.
        return null;
    }
}
