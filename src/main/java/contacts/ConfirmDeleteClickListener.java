/*
 * On confirm, deletes the schedule at the stored position and dismisses the dialog through the
 * activity. It then converts every remaining record into a HolidayInfo and hands the whole list,
 * with the model's note, to the executor as one request.
 */
package contacts;

import android.content.DialogInterface;

import app.request.HolidayInfoRequest;

import database.AbsentScheduleRecord;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

import java.util.ArrayList;

/** Deletes the swiped schedule, reloads the list and sends the contact's remaining holidays. */
public final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    private final AlarmObjectNewAbsentSchedulesActivity activity;
    private final int position;

    public ConfirmDeleteClickListener(AlarmObjectNewAbsentSchedulesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter's item id at the position is the key passed to the provider's delete; the
        // position must still match the row that was swiped.
        activity.absentProvider.delete(activity.absentAdapter.getItemId(position));
        // Called directly with the dialog, after the delete and before the reload.
        activity.onDismiss(dialog);
        ArrayList<HolidayInfo> holidays = new ArrayList<>();
        // Read after the delete, so the sent list leaves out the removed schedule; with none left,
        // an empty list is sent.
        for (AbsentScheduleRecord record : activity.absentProvider.loadAll()) {
            HolidayInfo info = new HolidayInfo();
            info.setId(record.id);
            info.setStartDate(record.startTime);
            info.setEndDate(record.endTime);
            holidays.add(info);
        }
        // Sends every remaining schedule, not just the one that was deleted.
        activity.executor.execute(new HolidayInfoRequest(activity.model.note, holidays), true);
    }
}
