/*
 * Reads a HolidayListResult from the fragment's arguments and lists its holidays read-only,
 * because the adapter's editable flag is left false and no callback is set. The absence button
 * opens the absent-schedules activity with the same result.
 */
package absence;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.result.HolidayListResult;
import app.ui.base.BaseFragment;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

/** A member's holidays, with the way to its absence schedules. */
public class HolidayInfoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold this key; if the arguments or the result are missing,
        // holidays.holidays throws NullPointerException.
        final HolidayListResult holidays = getArguments().getParcelable("GetObjectContactHolidayInfosResult");
        view = inflater.inflate(R.layout.fragment_holiday_info, container, false);
        ((ListView) view.findViewById(R.id.holiday_view)).setAdapter(new HolidayListAdapter(getActivity(), holidays.holidays));
        view.findViewById(R.id.btnAbsence).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AlarmObjectNewAbsentSchedulesActivity.class);
                // Passes the whole result parcel under "model", not only the list.
                intent.putExtra("model", holidays);
                startActivity(intent);
            }
        });
        return view;
    }
}
