/*
 * Shows the captcha and an e-mail field prefilled from the user extra, and sends the typed captcha
 * code and e-mail as a ResetPasswordAction. When transform receives the finished request, it
 * toasts and logs out.
 */
package eu.quatelor.x_mobileapp.ui.account.resetpassword;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import app.request.BaseRequest;
import app.request.ResetPasswordAction;
import app.request.ResultTransformer;
import app.ui.base.BaseActivity;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.account.register.RegisterActivity;

public class ResetPasswordActivity extends BaseActivity implements ResultTransformer {

    @Override
    public void initialize(Bundle bundle) {
        setupHeaderRes(R.layout.account_reset_password, R.string.account_forgot);
        // Reuses the register screen's decoder, so this layout also needs a captchaImage view.
        RegisterActivity.showCaptcha(this, getIntent().getStringExtra("captcha_image"));
        EditText email = findViewById(R.id.accountEmail);
        // A missing user extra gives null, which TextView shows as an empty field.
        email.setText(getIntent().getStringExtra("user"));
        EditText captcha = findViewById(R.id.captchaCode);
        findViewById(R.id.accountSubmit).setOnClickListener(v -> navigator.execute(
                new ResetPasswordAction(captcha.getText().toString(), email.getText().toString()), true));
    }

    /** Reset: back to the login screen. */
    @Override
    public BaseRequest transform(BaseRequest request) {
        Toast.makeText(this, R.string.account_reset_done, Toast.LENGTH_LONG).show();
        logout();
        return null;
    }
}
