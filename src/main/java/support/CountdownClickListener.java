/*
 * Cuts the countdown short: tapping it sends the assistance request straight away through the
 * activity's static send method.
 */
package support;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

/**
 * Tapping the countdown sends the request at once.
 */
public final class CountdownClickListener implements View.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public CountdownClickListener(ObjectAssistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity is passed in because the send method is static.
        ObjectAssistanceActivity.sendAssistanceRequest(activity);
    }
}
