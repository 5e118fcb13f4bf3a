package eu.quatelor.x_mobileapp.ui.object.alarm;

import android.os.Bundle;

import app.alarm.AlarmListFragment;
import app.config.AppConfig;
import app.ui.base.BaseActivity;
import eu.quatelor.gs.installer.R;

/**
 * The alarms tile's screen: the current object's alarms (AlarmListFragment).
 */
public class AlarmListActivity extends BaseActivity {
    @Override
    public void initialize(Bundle savedInstanceState) {
        setupHeaderText(R.layout.activity_alarm_list,
                getString(R.string.cl) + AppConfig.authConfig.alarmObjectDetails.getReference());
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.alarm_list_container, new AlarmListFragment()).commit();
        }
    }
}
