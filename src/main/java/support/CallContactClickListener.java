/*
 * Opens the screen listing the object's contacts when tapped. The assistance activity is the
 * launching context, so the new screen stacks on top of it.
 */
package support;

import android.content.Intent;
import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;
import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceCallContactActivity;

/**
 * Opens the list of the object's contacts to call one.
 */
public final class CallContactClickListener implements View.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public CallContactClickListener(ObjectAssistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No extras are added, so the opened screen receives nothing from this listener.
        activity.startActivity(new Intent(activity, ObjectAssistanceCallContactActivity.class));
    }
}
