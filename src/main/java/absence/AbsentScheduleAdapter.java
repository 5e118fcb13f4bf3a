/*
 * Shows the rows of a Cursor in a RecyclerView as plain TextViews, each giving a start and end
 * time read from columns 2 and 3 as seconds since the epoch. swapCursor replaces the cursor and
 * closes the old one. getItemId moves the cursor to the row, and onBindViewHolder relies on that
 * move before it reads the time columns. A tap passes the row's id from column 0 to the listener.
 */
package absence;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The rows of an absentschedule cursor, "from - to"; a tapped row goes to the listener. */
public class AbsentScheduleAdapter extends RecyclerView.Adapter<AbsentScheduleAdapter.Holder> {

    /** Told of a tapped row; by default it opens the schedule's editor. */
    public interface ItemListener {
        /**
         * The row's context must be the schedules activity, or the cast throws ClassCastException.
         */
        default void onItemClick(View row, long scheduleId) {
            ((AlarmObjectNewAbsentSchedulesActivity) row.getContext()).openScheduleDetails(scheduleId);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    public ItemListener listener;
    private Cursor cursor;
    private final SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());

    /** Shows the given cursor's rows; the previous cursor is closed. */
    public void swapCursor(Cursor newCursor) {
        // Passing the same cursor again does not close it. Passing null closes the old cursor and
        // empties the list.
        if (cursor != null && cursor != newCursor) {
            cursor.close();
        }
        cursor = newCursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no cursor the list shows no rows.
        return cursor == null ? 0 : cursor.getCount();
    }

    /** The schedule's _id. */
    @Override
    public long getItemId(int position) {
        // This moves the shared cursor as a side effect. Column 0 must hold the _id.
        cursor.moveToPosition(position);
        return cursor.getLong(0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Padding is in pixels, not dp.
        row.setPadding(32, 32, 32, 32);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Must run first because it positions the cursor for the reads of columns 2 and 3 below.
        // The 1000L multiplier keeps the arithmetic in long, so 1700000000 seconds becomes
        // 1700000000000 ms without int overflow.
        final long id = getItemId(position);
        ((TextView) holder.itemView).setText(format.format(new Date(cursor.getInt(2) * 1000L)) + " - "
                + format.format(new Date(cursor.getInt(3) * 1000L)));
        // The id is captured as a final local, so a tap reports this row even after the cursor has
        // moved. The listener is read at tap time, so a listener set later still applies, and a
        // null listener ignores the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, id);
                }
            }
        });
    }
}
