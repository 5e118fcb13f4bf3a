package data;

import android.content.Context;
import android.database.Cursor;

import app.database.AlarmDatabase;

/**
 * The stored alarm objects (the objects list's "alarmview"), for picking one to assist.
 */
public final class AlarmObjectDataSource {
    public final AlarmDatabase database;

    /** The int is the callers' flags; none are used. */
    public AlarmObjectDataSource(Context context, int flags) {
        database = new AlarmDatabase(context);
    }

    public void open() {
        database.open();
    }

    public void close() {
        database.close();
    }

    /** Every object row, by group then name, with the columns the picker reads. */
    public Cursor queryAlarmObjects() {
        return database.database.query("alarmview", new String[]{"_id", "group_type", "group_ref", "ref",
                "name", "alarm_count"}, null, null, null, null, "group_name ASC, name ASC");
    }
}
