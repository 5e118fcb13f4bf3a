/*
 * Shows settings with a switch that toggles the biometric setting for the current server and app
 * type. The switch starts from BiometricHelper.isEnabled, and each change is written back through
 * setEnabled. Both calls are keyed by getServerKey, so the two stay in step. The push container is
 * hidden, and the close menu item finishes the activity.
 */
package eu.quatelor.x_mobileapp.ui.general.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import eu.quatelor.gs.installer.R;

import app.config.AppConfig;

import app.request.BaseRequest;
import app.request.MarketingPushRequest;
import app.request.RequestExecutor;
import app.request.ResultTransformer;

import biometric.BiometricHelper;

import app.ui.base.BaseActivity;

public class SettingsActivity extends BaseActivity  implements ResultTransformer {

	public View pushContainer;

	@Override
	public final void initialize(Bundle savedInstanceState) {
		setContentView(R.layout.activity_settings);
		pushContainer = findViewById(R.id.settings_push_container);
		findViewById(R.id.settings_biometric_container);

		// The push container is hidden on every start of this screen.
		pushContainer.setVisibility(View.GONE);

		Switch biometricSwitch = findViewById(R.id.settings_biometric_switch);

		// The checked state is set before the listener is attached, so this initial setChecked
		// does not call setEnabled.
		biometricSwitch.setChecked(BiometricHelper.isEnabled(this, getServerKey()));
		biometricSwitch.setOnCheckedChangeListener(biometricListener);
	}

	public CompoundButton.OnCheckedChangeListener biometricListener = new CompoundButton.OnCheckedChangeListener(){
		@Override
		public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
			BiometricHelper.setEnabled(SettingsActivity.this, checked, getServerKey());
		}
	};

	/**
	 * Joins the server URL and the app type with a dash, so "A" and "B" give "A-B". The biometric
	 * setting is therefore stored separately for each server and app-type pair.
	 */
	public final String getServerKey() {

		return AppConfig.current.ServerURL + "-" + AppConfig.current.AppType;

	}

	public CompoundButton.OnCheckedChangeListener pushListener = new CompoundButton.OnCheckedChangeListener(){

		@Override
		public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {

			new RequestExecutor(SettingsActivity.this).execute(new MarketingPushRequest(isChecked), false);

			throw null;
		}

	};

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_modal_close, menu);
		// Returning true lets the inflated close menu be shown.
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.button_close) {
			finish();
		}

		return false;
	}

	@Override
	public final BaseRequest transform(BaseRequest baseRequest) {
		throw null;
	}
}
