/*
 * Forwards the usual begin, mark-successful and end sequence to one SQLiteDatabase. Ending without
 * marking the transaction successful rolls it back.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

/** A transaction on one database. */
public final class DatabaseTransaction {
    private final SQLiteDatabase db;

    public DatabaseTransaction(SQLiteDatabase db) {
        this.db = db;
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
