/*
 * Shows the stored alarm objects from a cursor. newView inflates a row layout, and bindView fills
 * in the name and reference from the cursor's current row, with CursorAdapter reusing rows as the
 * list scrolls.
 */
package support;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import eu.quatelor.gs.installer.R;

/**
 * The stored alarm objects: name and reference of each row.
 */
public final class AlarmObjectCursorAdapter extends CursorAdapter {

    public AlarmObjectCursorAdapter(Context context, Cursor cursor) {
        // Flags 0 register no content observer and no auto-requery, so changed data only shows
        // after a new cursor is swapped in.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.assistance_object_item, parent, false);
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a name or ref
     * column.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.assistance_object_name))
                .setText(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        ((TextView) view.findViewById(R.id.assistance_object_ref))
                .setText(cursor.getString(cursor.getColumnIndexOrThrow("ref")));
    }
}
