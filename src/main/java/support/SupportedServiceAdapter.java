/*
 * Shows each supported service as a button, and a tap on any button calls the activity's
 * supportButtonClickHandler with that button.
 */
package support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import eu.dorrivik.service2.model.ObjectSupportedService;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

import java.util.List;

/**
 * One button per supported service; its tag is the position supportButtonClickHandler reads.
 */
public final class SupportedServiceAdapter extends ArrayAdapter<ObjectSupportedService> {
    public final ObjectAssistanceActivity activity;

    public SupportedServiceAdapter(ObjectAssistanceActivity activity, List<ObjectSupportedService> services) {
        super(activity, 0, services);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // The inflated layout's root must be a Button for the cast below to work.
            view = LayoutInflater.from(activity).inflate(R.layout.assistance_service_item, parent, false);
            // The click listener is attached only when a row is first inflated, since a recycled
            // row already has one.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.supportButtonClickHandler(v);
                }
            });
        }
        // The tag is set on every call because recycled rows move: a button first shown at
        // position 0 and reused for position 3 must now carry 3.
        view.setTag(position);
        ((Button) view).setText(getItem(position).getServiceName());
        return view;
    }
}
