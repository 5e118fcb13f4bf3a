/*
 * Reads and writes the "absentschedule" table through its own database handle, opened for writing
 * or reading. loadAll maps each row of queryAll into an AbsentScheduleRecord, while update and
 * delete address a row by its _id. The handle must be closed by the caller.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import data.ContactDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/** The local absence schedules, in the "absentschedule" table, ordered by start. */
public final class AbsentScheduleDatabase {
    /**
     * readRecord reads by position, so the order of these columns must match the indices it uses.
     */
    public final String[] columns = {"_id", "schedule_id", "schedule_start", "schedule_end"};
    public final SQLiteDatabase database;
    public final DatabaseTransaction transaction;

    /** mode 0 opens the database for writing, any other for reading. */
    public AbsentScheduleDatabase(Context context, int mode) {
        ContactDatabaseHelper helper = new ContactDatabaseHelper(context);
        database = mode == 0 ? helper.getWritableDatabase() : helper.getReadableDatabase();
        // The transaction wraps this same handle, so changes made through it can be grouped
        // atomically.
        transaction = new DatabaseTransaction(database);
    }

    public static AbsentScheduleRecord readRecord(Cursor cursor) {
        AbsentScheduleRecord record = new AbsentScheduleRecord();
        // Index 0 (_id) is skipped. Indices 1 to 3 are schedule_id, schedule_start and
        // schedule_end, with the times read as int seconds.
        record.id = cursor.getString(1);
        record.startTime = cursor.getInt(2);
        record.endTime = cursor.getInt(3);
        return record;
    }

    public Cursor queryAll() {
        return database.query("absentschedule", columns, null, null, null, null, "schedule_start");
    }

    public List<AbsentScheduleRecord> loadAll() {
        List<AbsentScheduleRecord> records = new ArrayList<>();
        Cursor cursor = queryAll();
        // A fresh cursor starts before the first row, so moveToNext visits every row. An empty
        // table gives an empty list.
        while (cursor.moveToNext()) {
            records.add(readRecord(cursor));
        }
        cursor.close();
        return records;
    }

    public void update(long id, int start, int end) {
        ContentValues values = new ContentValues();
        values.put("schedule_start", start);
        values.put("schedule_end", end);
        // A missing _id matches no row and changes nothing.
        database.update("absentschedule", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void delete(long id) {
        database.delete("absentschedule", "_id = ?", new String[]{String.valueOf(id)});
    }

    public void close() {
        database.close();
    }
}
