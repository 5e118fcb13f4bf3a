/*
 * Handles the confirm button of the timer dialog: it sends the chosen action and time through the
 * fragment held by the helper's callback.
 */
package app.valviro;

import android.app.AlertDialog;
import android.view.View;

import eu.dorrivik.service2.model.UserActionTimeVO;
import eu.dorrivik.service2.model.UserActionVO;

public final class TimerConfirmListener implements View.OnClickListener {
    public final TimerDialogHelper timerDialog;

    public final AlertDialog dialog;

    public TimerConfirmListener(TimerDialogHelper timerDialog, AlertDialog dialog) {

        this.timerDialog = timerDialog;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        TimerDialogHelper helper = this.timerDialog;
        // With no callback set, nothing happens and the dialog stays open.
        TimerDialogHelper.TimerDialogCallback callback = helper.callback;
        if (callback != null) {

            UserActionVO action = helper.action;
            UserActionTimeVO time = helper.time;

            // The cast expects the callback that UserActionAdapter sets, and any other callback
            // type throws ClassCastException.
            FragmentTimerCallback fragmentCallback = (FragmentTimerCallback) callback;
            // The timer dialog is dismissed first, so the progress dialog of sendAction is left on
            // screen.
            this.dialog.dismiss();
            ValviRoFragment.sendAction(fragmentCallback.fragment, action, time);
        }
    }
}
