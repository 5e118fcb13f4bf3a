/*
 * Hosts the schedules list for the current alarm object: sets a header ending in the object's
 * reference and adds a SchedulesFragment to the fragment container under the tag
 * "SchedulesFragment".
 */
package eu.quatelor.x_mobileapp.ui.object.schedule;

import android.os.Bundle;

import schedules.SchedulesFragment;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.config.AppConfig;

import app.ui.base.BaseActivity;

import java.util.Objects;

public class AlarmObjectSchedulesFragmentActivity extends BaseActivity {

    @Override
    public final void initialize(Bundle savedInstanceState)
    {
        // Throws before the header reads the reference from AppConfig if the app config is
        // missing.
        Objects.requireNonNull(XmobileApplication.appConfig);
        setupHeaderText(R.layout.activity_objectschedules_fragment, getResources().getString(R.string.cl) +
                AppConfig.authConfig.alarmObjectDetails.getReference());

        // put the schedules fragment into the container
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new SchedulesFragment(), "SchedulesFragment").commit();
    }
}
