package data;

import android.database.Cursor;

public final class ContactCursorMapper {
    private ContactCursorMapper() {
    }

    /** The contact at the cursor's row; the cursor is closed. */
    public static ContactRecord fromCursor(Cursor cursor) {
        ContactRecord record = new ContactRecord();
        record.firstName = cursor.getString(cursor.getColumnIndexOrThrow("first_name"));
        record.lastName = cursor.getString(cursor.getColumnIndexOrThrow("last_name"));
        cursor.close();
        return record;
    }
}
