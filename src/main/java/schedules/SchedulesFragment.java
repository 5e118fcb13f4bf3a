/*
 * Lists the object's schedules as date ranges. Each resume registers on the event bus, shows
 * progress and asks the log service for the schedules. The HolidayListResult that comes back
 * refills the list, or on a non-200 code puts the server's message into the empty view. Pausing
 * unregisters, so answers that arrive while paused are not received.
 */
package schedules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;

import app.result.HolidayListResult;
import app.ui.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The object's schedules, one row per period from its start to its end. */
public class SchedulesFragment extends BaseFragment {

    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_schedules, container, false);
        ListView list = view.findViewById(R.id.schedules_list);
        emptyView = view.findViewById(R.id.schedules_empty);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // With an empty view set, the ListView shows emptyView whenever the adapter holds no rows,
        // which is how an error message becomes visible.
        list.setEmptyView(emptyView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before the request starts, so the answer cannot arrive before this
        // fragment is listening.
        EventBus.getDefault().register(this);
        showProgress();
        LogIntentService.startGetSchedules(getContext());
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onResult(HolidayListResult result) {
        dismissProgress();
        // Clearing comes before the code check, so a failed reload also removes the rows of an
        // earlier success.
        adapter.clear();
        if (result.getCode() != 200) {
            emptyView.setText(result.getMessage());
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
        for (HolidayInfo schedule : result.holidays) {
            // Dates are in seconds, and multiplying by 1000L gives milliseconds as a long, so 90
            // becomes 90000 without int overflow.
            adapter.add(format.format(new Date(schedule.getStartDate() * 1000L)) + " - "
                    + format.format(new Date(schedule.getEndDate() * 1000L)));
        }
    }
}
