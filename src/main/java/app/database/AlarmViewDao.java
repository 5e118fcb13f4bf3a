/*
 * Static helpers over the alarmview table. store rewrites the whole table from a list of groups
 * inside one transaction. readRow splits the cursor's current row into an AlarmRow and a GroupRow.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.ServiceObject;

import java.util.List;

/**
 * Reads and writes the alarm view's rows.
 */
public final class AlarmViewDao {

    private AlarmViewDao() {
    }

    /** The cursor's current row: its AlarmRow first, its GroupRow second. */
    public static Pair<AlarmRow, GroupRow> readRow(Cursor cursor) {
        AlarmRow alarm = new AlarmRow();
        // The cursor must be on a row and include every named column; getColumnIndexOrThrow throws
        // IllegalArgumentException for a missing one.
        alarm.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        alarm.ref = cursor.getString(cursor.getColumnIndexOrThrow("ref"));
        GroupRow group = new GroupRow();
        group.type = cursor.getString(cursor.getColumnIndexOrThrow("group_type"));
        group.ref = cursor.getString(cursor.getColumnIndexOrThrow("group_ref"));
        return new Pair<>(alarm, group);
    }

    /** Replaces the rows with the objects of the given groups; info is the object's address. */
    public static void store(SQLiteDatabase db, List<ServiceObject> groups) {
        // If anything throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // so the delete and the inserts are undone together.
        db.beginTransaction();
        try {
            db.delete("alarmview", null, null);
            for (int i = 0; i < groups.size(); i++) {
                ServiceObject group = groups.get(i);
                for (AlarmObjectDetails object : group.getAlarmObjects()) {
                    ContentValues values = new ContentValues();
                    values.put("group_type", group.getType());
                    values.put("group_ref", group.getReference());
                    values.put("group_name", group.getName());
                    // group_id is the group's index in the list: the third group stores 2.
                    values.put("group_id", i);
                    values.put("ref", object.getReference());
                    values.put("name", object.getName());
                    // For example, "Main 1" and "Town" give "Main 1, Town"; a null part is joined
                    // as the text "null".
                    values.put("info", object.getAddress() + ", " + object.getCity());
                    db.insert("alarmview", null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
