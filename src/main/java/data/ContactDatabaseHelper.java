/*
 * Creates the local SQLite file "contacts.db" with its two tables, at schema version 1.
 */
package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: the cached contacts and the absence schedules. */
public final class ContactDatabaseHelper extends SQLiteOpenHelper {

    public ContactDatabaseHelper(Context context) {
        super(context, "contacts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // contact_server_id is UNIQUE. ContactsCache relies on this, so that a replace-on-conflict
        // insert overwrites the row for a contact already stored.
        db.execSQL("CREATE TABLE contact (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_server_id TEXT UNIQUE,"
                + " first_name TEXT, last_name TEXT, email TEXT, contact_modified INTEGER)");
        db.execSQL("CREATE TABLE absentschedule (_id INTEGER PRIMARY KEY AUTOINCREMENT, schedule_id TEXT,"
                + " schedule_start INTEGER, schedule_end INTEGER)");
    }

    /**
     * This runs only when the constructor's version is higher than the stored one. While the
     * version stays 1, the tables created in onCreate are kept as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
