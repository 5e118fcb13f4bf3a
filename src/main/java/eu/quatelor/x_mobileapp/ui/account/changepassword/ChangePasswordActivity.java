/*
 * Collects the current and the new password and sends them as a ChangePasswordAction; when the
 * finished request comes back through transform, it shows a confirmation toast and closes the
 * screen.
 */
package eu.quatelor.x_mobileapp.ui.account.changepassword;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import app.request.BaseRequest;
import app.request.ChangePasswordAction;
import app.request.ResultTransformer;
import app.ui.base.BaseActivity;

import eu.quatelor.gs.installer.R;

public class ChangePasswordActivity extends BaseActivity implements ResultTransformer {

    @Override
    public void initialize(Bundle bundle) {
        setupHeaderRes(R.layout.account_change_password, R.string.account_change_password);
        EditText password = findViewById(R.id.accountPassword);
        EditText newPassword = findViewById(R.id.accountNewPassword);
        // Both fields are read at tap time with no local check that they are filled in or differ.
        findViewById(R.id.accountSubmit).setOnClickListener(v -> navigator.execute(new ChangePasswordAction(
                password.getText().toString(), newPassword.getText().toString(), null), true));
    }

    @Override
    public BaseRequest transform(BaseRequest request) {
        Toast.makeText(this, R.string.account_password_changed, Toast.LENGTH_LONG).show();
        finish();
        // Returning null chains no follow-up request; LoginActivity's transform shows the other
        // case, where a request is returned.
        return null;
    }
}
