/*
 * Maps a tapped tile to an action by comparing its title with string resources. The test title
 * runs an ObjectTestRequest for the configured group, each other known title starts its own
 * screen, and an unknown title does nothing. A tile's title must match its resource string exactly
 * to be recognised.
 */
package functions;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.config.AppConfig;
import app.request.ObjectTestRequest;

import eu.dorrivik.service2.model.LogLine;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailHomeActivity;
import eu.quatelor.x_mobileapp.ui.object.alarm.AlarmListActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactsOverviewFragmentActivity;
import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectEditDetailsActivity;
import eu.quatelor.x_mobileapp.ui.object.schedule.AlarmObjectSchedulesFragmentActivity;
import eu.quatelor.x_mobileapp.ui.object.sessionforms.SessionFormActivity;

/**
 * Opens a tile's screen: the state tile edits the object's details, the test tile puts the object
 * into test, every other tile opens its function's screen.
 */
public final class FunctionClickListener implements AdapterView.OnItemClickListener {
    /**
     * The object home this listener serves; it supplies the strings, the navigator and the context
     * for the intents.
     */
    public final ObjectDetailHomeActivity activity;

    public FunctionClickListener(ObjectDetailHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be FunctionItems, or this cast fails.
        String title = ((FunctionItem) parent.getItemAtPosition(position)).title;
        // Stays null for the test tile and for unknown titles, so no activity is started for them.
        Intent intent = null;
        if (title.equals(activity.getString(R.string.function_test))) {
            // groupId is widened to long; this tile runs a request through the navigator instead
            // of opening a screen.
            activity.navigator.execute(new ObjectTestRequest((long) AppConfig.authConfig.groupId), true);
        } else if (title.equals(activity.getString(R.string.function_state))) {
            // The current object's details travel as the PARAM_ALARM_OBJECT_DETAILS extra.
            intent = new Intent(activity, AlarmObjectEditDetailsActivity.class).putExtra("PARAM_ALARM_OBJECT_DETAILS",
                    AppConfig.authConfig.alarmObjectDetails);
        } else if (title.equals(activity.getString(R.string.function_alarms))) {
            intent = new Intent(activity, AlarmListActivity.class);
        } else if (title.equals(activity.getString(R.string.function_overtime))) {
            intent = new Intent(activity, AlarmObjectSchedulesFragmentActivity.class);
        } else if (title.equals(activity.getString(R.string.function_contacts))) {
            intent = new Intent(activity, ContactsOverviewFragmentActivity.class);
        } else if (title.equals(activity.getString(R.string.function_log))) {
            // A line without a session lists the object's whole log.
            intent = new Intent(activity, SessionFormActivity.class).putExtra("model", new LogLine());
        }
        // Only the screen tiles reach startActivity.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
