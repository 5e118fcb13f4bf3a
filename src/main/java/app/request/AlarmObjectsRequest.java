/*
 * Opens the alarm objects screen as soon as the request is attached, finishing the calling
 * activity. It then works out a follow-up from the service object list held in this.result. When
 * exactly one alarm object exists across all service objects, nextRequest reads the first stored
 * row of the local alarm view and returns a details request for it; otherwise it returns null. The
 * request stays off the event bus.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import app.database.AlarmDatabase;
import app.database.AlarmRow;
import app.database.AlarmViewDao;
import app.database.GroupRow;
import eu.dorrivik.service2.model.ServiceObject;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import app.result.ServiceObjectListResult;

public final class AlarmObjectsRequest extends BaseRequest<ServiceObjectListResult> {

    /** It waits for no result, so it stays off the bus. */
    public AlarmObjectsRequest() {
        busEnabled = false;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        navigate();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(ServiceObjectListResult result) {
    }

    @Override
    public final void navigate() {
        Intent intent = new Intent(manager.context, AlarmObjectsActivity.class);

        Context context = manager.context;
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) manager.context).finish();
        }
    }

    @Override
    public final BaseRequest nextRequest() {
        // An empty list ends the chain before any counting; this.result must already be set when
        // this runs.
        if (this.result.serviceObjects.size() == 0) return null;

        int alarmObjectCount = 0;
        for (ServiceObject serviceObject : this.result.serviceObjects) {
            // For example, service objects holding 1 and 0 alarm objects give a count of 1, which
            // takes the direct-details branch.
            alarmObjectCount+= serviceObject.getAlarmObjects().size();
        }

        // with a single alarm object its details are opened directly, read from the local alarm view
        if (alarmObjectCount == 1) {
            Context context = manager.context;
            AlarmDatabase alarmDatabase = new AlarmDatabase(context);
            SQLiteDatabase database = alarmDatabase.database;
            String[] columns = {"_id", "group_type", "group_ref", "group_name", "group_id", "ref", "name", "alarm_count",
                    "proms", "info", "total_count"};
            if (!alarmDatabase.isOpen) {
                alarmDatabase.open();
                database = alarmDatabase.database;
            }
            Cursor cursor = database.query("alarmview", columns, null, null, null, null, "group_name ASC");
            Pair<AlarmRow, GroupRow> row = cursor.moveToFirst() ? AlarmViewDao.readRow(cursor) : null;
            cursor.close();
            // The database is closed after the query whether or not this method opened it.
            if (alarmDatabase.isOpen) {
                alarmDatabase.close();
            }
            // Without a stored row there is no object to open.
            if (row == null) return null;
            // The group's type and ref become the auth type and ref, and the alarm row's ref and
            // id become the reference and group id. The four-argument constructor makes navigate
            // open the details screen.
            return new AlarmObjectDetailsRequest(
                    row.second.type,
                    row.second.ref,
                    row.first.ref,
                    row.first.id
            );
        }

        return null;
    }

    @Override
    public final void handleResult() {
        super.handleResult();
    }
}
