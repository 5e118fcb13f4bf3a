/*
 * Writes every contact of the given lists into the "contact" table in one pass, stamping each row
 * with the current time in seconds.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;

import java.util.List;

/** Keeps the contacts of the loaded lists in the local "contact" table, one row per server id. */
public final class ContactsCache {
    private final Context context;

    public ContactsCache(Context context) {
        this.context = context;
    }

    public void store(List<ContactsList> lists) {
        // Each call opens its own helper and writable database and closes it at the end.
        SQLiteDatabase db = new ContactDatabaseHelper(context).getWritableDatabase();
        long now = System.currentTimeMillis() / 1000;
        for (ContactsList list : lists) {
            for (ContactListContact contact : list.getContactList()) {
                ContentValues values = new ContentValues();
                values.put("contact_server_id", contact.getId());
                values.put("first_name", contact.getFirstName());
                values.put("last_name", contact.getLastName());
                values.put("contact_modified", now);
                // With CONFLICT_REPLACE, SQLite deletes an existing row that has the same
                // contact_server_id and inserts a new one. That row gets a fresh _id, and its
                // email becomes null because email is not set here.
                db.insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        db.close();
    }
}
