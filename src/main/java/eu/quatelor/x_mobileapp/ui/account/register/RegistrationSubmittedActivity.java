/*
 * Confirmation after registering: formats account_registration_submitted with the user id from the
 * param_extra_user_id extra and shows it.
 */
package eu.quatelor.x_mobileapp.ui.account.register;

import android.os.Bundle;
import android.widget.TextView;

import app.ui.base.BaseActivity;

import eu.quatelor.gs.installer.R;

public class RegistrationSubmittedActivity extends BaseActivity {

    @Override
    public void initialize(Bundle bundle) {
        setupHeaderRes(R.layout.account_submitted, R.string.account_register);
        ((TextView) findViewById(R.id.accountText)).setText(
                getString(R.string.account_registration_submitted, getIntent().getStringExtra("param_extra_user_id")));
    }
}
