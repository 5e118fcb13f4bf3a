package support;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

/**
 * Stops a running countdown, or leaves the extra text, and shows the services again; nothing is
 * sent.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public CancelClickListener(ObjectAssistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopCountdown();
        activity.showServiceList();
    }
}
