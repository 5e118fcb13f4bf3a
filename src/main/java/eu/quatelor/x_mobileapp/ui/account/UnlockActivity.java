package eu.quatelor.x_mobileapp.ui.account;

import android.os.Bundle;

import app.ui.base.BaseActivity;

import eu.quatelor.gs.installer.R;

/** The unlock screen: it shows no options menu. */
public class UnlockActivity extends BaseActivity {

    @Override
    public void initialize(Bundle bundle) {
        setupHeaderRes(R.layout.account_unlock, R.string.account_unlock);
    }
}
