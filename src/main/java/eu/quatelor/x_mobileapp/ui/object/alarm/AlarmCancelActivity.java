/*
 * Shows the details of one alarm, taken from the inherited model field, and offers two actions:
 * close the screen or place a service call. initialize casts the model to AlarmObjectAlarms, fills
 * the date, problem and source fields, and wires both buttons to onClick. onClick picks onCancel
 * or onOK by the clicked view's id. On devices without a phone radio, the buttons container is
 * hidden and a fixed phone number is shown instead. onOK closes the screen only when
 * ServiceCallHelper.callService returns true.
 */
package eu.quatelor.x_mobileapp.ui.object.alarm;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.config.AppConfig;
import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;
import phone.ServiceCallHelper;

import java.text.DateFormat;
import java.util.Date;

public class AlarmCancelActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void initialize(Bundle savedInstanceState) {
        AppInitializer.isDebugMode();
        // With no model, none of the fields are filled and no button gets a listener.
        if (model == null) return;

        AlarmObjectAlarms alarm = (AlarmObjectAlarms)model;

        setupHeaderText(R.layout.alarm_details_activity, getResources().getString(R.string.cl) + AppConfig.authConfig.alarmObjectDetails.getReference());
        // The alarm time is in seconds and Date wants milliseconds. The long literal makes the
        // product long, so 1,700,000,000 s becomes 1,700,000,000,000 ms instead of wrapping as an
        // int.
        String date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date(alarm.getTime() * 1000L));

        TextView dateView = findViewById(R.id.alarm_details_date);
        // Only the date view is null-checked; the two text views below are cast and set directly.
        if (dateView != null) dateView.setText(date);
        ((TextView) findViewById(R.id.alarm_details_1)).setText(alarm.getProblem());
        ((TextView) findViewById(R.id.alarm_details_2)).setText(alarm.getSource());
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // Without a phone radio the buttons are hidden and a number is shown instead.
        if(telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE){
            findViewById(R.id.alarm_details_cancel).setOnClickListener(this);
            findViewById(R.id.alarm_details_call).setOnClickListener(this);
        } else{
            findViewById(R.id.buttonsContainer).setVisibility(View.GONE);
            TextView telField = findViewById(R.id.telephoneField);
            telField.setText("+31 20 000 00 00");
            telField.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
		super.onSaveInstanceState(savedInstanceState);
    }

    public void onCancel(View view) {
		AppInitializer.isDebugMode();
		finish();
    }

    public void onOK(View view) {
		AppInitializer.isDebugMode();

        // When callService returns false the screen stays open, so the user can retry or cancel.
        if (ServiceCallHelper.callService(this)) {
            finish();
        }
    }

	@Override
	public void onClick(View v) {
		// Clicks from views with any other id are ignored.
		if ( v.getId() == R.id.alarm_details_cancel ) {
			onCancel( v );
		}
		else if ( v.getId() == R.id.alarm_details_call ) {
			onOK( v );
		}
	}
}
