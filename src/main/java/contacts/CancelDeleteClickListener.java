/*
 * A dialog button handler that asks the activity's adapter to rebind the stored position, leaving
 * the schedule data untouched.
 */
package contacts;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

/** Keeps the swiped schedule: its row comes back. */
public final class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    private final AlarmObjectNewAbsentSchedulesActivity activity;
    private final int position;

    public CancelDeleteClickListener(AlarmObjectNewAbsentSchedulesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is fixed when the listener is made, so the list must not change before the
        // click.
        activity.absentAdapter.notifyItemChanged(position);
    }
}
