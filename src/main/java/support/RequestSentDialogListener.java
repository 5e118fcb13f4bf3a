/*
 * Dismisses the request-sent dialog and finishes the assistance activity; which button was pressed
 * does not matter, since which is not read.
 */
package support;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

/**
 * OK on the request-sent dialog closes the assistance screen.
 */
public final class RequestSentDialogListener implements DialogInterface.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public RequestSentDialogListener(ObjectAssistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before its activity finishes.
        dialog.dismiss();
        activity.finish();
    }
}
