/*
 * Backs a ListView with a list of HolidayInfo, inflating a fresh simple_list_item_1 row for each
 * position and showing its start and end dates. The owner sets the public editable and callback
 * fields. Rows built while editable is true call the callback's editor with the holiday and its
 * position.
 */
package absence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eu.dorrivik.service2.model.HolidayInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** One row per holiday, "start - end"; while editable a tapped row goes to the callback's editor. */
public class HolidayListAdapter extends BaseAdapter {
    /**
     * Must be set before an editable row is tapped; if it is null, the tap throws
     * NullPointerException.
     */
    public DetailCallback callback;
    /**
     * Read only in getView, so a change affects rows built afterwards, for example after
     * notifyDataSetChanged.
     */
    public boolean editable;
    private final Context context;
    private final List<HolidayInfo> holidays;
    private final SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    public HolidayListAdapter(Context context, List<HolidayInfo> holidays) {
        this.context = context;
        this.holidays = holidays;
    }

    @Override
    public int getCount() {
        return holidays.size();
    }

    @Override
    public Object getItem(int position) {
        return holidays.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call inflates a new row.
        TextView row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        final HolidayInfo holiday = holidays.get(position);
        // Dates are in seconds. For example, 86400 × 1000L gives 86400000 ms, one day after the
        // epoch, formatted as a date without time.
        row.setText(format.format(new Date(holiday.getStartDate() * 1000L)) + " - "
                + format.format(new Date(holiday.getEndDate() * 1000L)));
        if (editable) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.openHolidayEditor(holiday, position);
                }
            });
        }
        return row;
    }
}
