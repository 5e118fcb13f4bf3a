/*
 * Opens alarms.db at schema version 1 and creates the alarmview table on first use. open() keeps a
 * writable database in the public database field and sets isOpen; close() clears the flag after
 * closing.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local store of the user's objects: the "alarmview" table, one row per object and group.
 */
public final class AlarmDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public boolean isOpen;

    public AlarmDatabase(Context context) {
        super(context, "alarms.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id values from being reused after rows are deleted and rewritten.
        db.execSQL("CREATE TABLE alarmview (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_type TEXT, group_ref TEXT,"
                + " group_name TEXT, group_id INTEGER, ref TEXT, name TEXT, alarm_count INTEGER, proms INTEGER,"
                + " info TEXT, total_count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // On first call this creates the file and runs onCreate.
        database = getWritableDatabase();
        isOpen = true;
    }

    @Override
    public synchronized void close() {
        // The helper's database is closed before the flag is cleared.
        super.close();
        isOpen = false;
    }
}
