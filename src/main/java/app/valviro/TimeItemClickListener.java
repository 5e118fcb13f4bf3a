/*
 * Stores the time option the user taps in the timer dialog as the time the confirm button will
 * send.
 */
package app.valviro;

import android.view.View;
import android.widget.AdapterView;

public final class TimeItemClickListener implements AdapterView.OnItemClickListener {
    public final TimerDialogHelper timerDialog;

    public TimeItemClickListener(TimerDialogHelper timerDialog) {

        this.timerDialog = timerDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View item, int pos, long id) {
        // The list adapter is built from getTimes(), so the tap position indexes the same list. A
        // tap only does something when that list exists.
        if (this.timerDialog.action.getTimes() != null) {
            this.timerDialog.time = this.timerDialog.action.getTimes().get(pos);
        }
    }
}
