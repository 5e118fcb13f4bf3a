package app.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.gs.installer.R;

/**
 * The header of an object's screens: its name and address.
 */
public final class AlarmHeaderView {
    public final Activity activity;
    public AlarmObjectDetails details;
    public View root;

    public AlarmHeaderView(Activity activity, AlarmObjectDetails details) {
        this.activity = activity;
        this.details = details;
    }

    /** Shows the header in the container, made on first use; a screen without one shows none. */
    public void bind(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (root == null) {
            root = activity.getLayoutInflater().inflate(R.layout.view_alarm_header, container, false);
        }
        if (root.getParent() == null) {
            container.addView(root);
        }
        refresh();
    }

    public void refresh() {
        if (details != null) {
            ((TextView) root.findViewById(R.id.header_name)).setText(details.getName());
            ((TextView) root.findViewById(R.id.header_address)).setText(
                    details.getAddress() + ", " + details.getPostalCode() + " " + details.getCity());
        }
    }
}
