/*
 * Renders log lines into recycled rows, formatting each timestamp with one date format kept by the
 * adapter. Row taps are forwarded to the hosting context when it implements OnItemClickListener.
 */
package svforms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.gs.installer.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One row per log line: its time and text, and its source when showSource is set. A tapped row
 * goes to the context's item click listener, if it is one.
 */
public final class SessionFormAdapter extends ArrayAdapter<LogLine> {

    private final boolean showSource;
    private final SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());

    public SessionFormAdapter(Context context, List<LogLine> lines, boolean showSource) {
        super(context, 0, lines);
        this.showSource = showSource;
    }

    @Override
    public View getView(final int position, View row, final ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.svforms_logline_row, parent, false);
        }
        // Timestamps are in seconds and are scaled by 1000L to the milliseconds Date expects, so
        // 60 becomes 60000.
        LogLine line = getItem(position);
        ((TextView) row.findViewById(R.id.logline_date)).setText(format.format(new Date(line.getTimeStamp() * 1000L)));
        ((TextView) row.findViewById(R.id.logline_text)).setText(line.getLogText());
        TextView source = row.findViewById(R.id.logline_source);
        source.setText(line.getSource());
        // Visibility is reset on every bind, since a recycled row keeps whatever state it last
        // had.
        source.setVisibility(showSource ? View.VISIBLE : View.GONE);
        if (getContext() instanceof AdapterView.OnItemClickListener) {
            // The tap is reported as an item click with parent cast to AdapterView, so the adapter
            // must sit in one, such as a ListView. The position is passed as both the position and
            // the id.
            row.setOnClickListener(v -> ((AdapterView.OnItemClickListener) getContext())
                    .onItemClick((AdapterView<?>) parent, v, position, position));
        }
        return row;
    }
}
