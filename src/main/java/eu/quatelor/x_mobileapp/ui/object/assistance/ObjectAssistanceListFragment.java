/*
 * Lists alarm objects from a local database and reports the tapped row to the host activity, which
 * must implement OnAssistanceTargetSelectedListener. onResume opens the data source, queries a
 * cursor and either creates the adapter or swaps the cursor in, then registers on EventBus.
 * onPause undoes these steps in turn: it unregisters, closes the cursor and data source, and
 * removes the filter listeners. While registered, a ServiceObjectListResult with code 200
 * re-queries the data and swaps in the new cursor. The filter field is hidden.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import data.AlarmObjectDataSource;
import eu.quatelor.gs.installer.R;
import app.result.ServiceObjectListResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.AlarmObjectCursorAdapter;

public class ObjectAssistanceListFragment extends Fragment implements TextWatcher {
	
	public ListView alarmObjectsList;
	public EditText filterEditText;
	public AlarmObjectCursorAdapter listAdapter;

	/**
	 * Set in onAttach and cleared in onDetach. The click handler checks it for null, so a click
	 * after detach calls nothing.
	 */
	public OnAssistanceTargetSelectedListener listener;
	public AlarmObjectDataSource dataSource;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

        try {
            // A host that does not implement the listener fails here with a ClassCastException
            // naming the context.
            this.listener = (OnAssistanceTargetSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_assistance_select_object, container, false);
		
		this.alarmObjectsList = layout.findViewById(R.id.alarmobjects);
		
		this.filterEditText = layout.findViewById(R.id.editFilter);
		this.filterEditText.setVisibility(View.GONE);
		
		this.dataSource = new AlarmObjectDataSource(getContext(), 0);
		
		alarmObjectsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Cursor cursor = listAdapter.getCursor();
				// Skips the click when there is no cursor, the cursor has been closed by onPause, or
				// the position is out of range.
				if ( cursor != null && !cursor.isClosed() && cursor.moveToPosition(position) ) {
					// Columns are looked up by name; getColumnIndexOrThrow throws
					// IllegalArgumentException if the query lacks one.
					String groupType = cursor.getString(cursor.getColumnIndexOrThrow("group_type"));
					String groupRef = cursor.getString(cursor.getColumnIndexOrThrow("group_ref"));
					String individualRef = cursor.getString(cursor.getColumnIndexOrThrow("ref"));
					int alarmCount = cursor.getInt(cursor.getColumnIndexOrThrow("alarm_count"));
					long rowId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
					if ( listener != null) {
						listener.onAssistanceTargetSelected(groupType, groupRef, individualRef, alarmCount);
						
					}
				}
			
			}
		});
		alarmObjectsList.requestFocus();
		
		return layout;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * Receives the group type, group ref, object ref and alarm count of the tapped row.
	 */
	public interface OnAssistanceTargetSelectedListener {
		public void onAssistanceTargetSelected(String groupType, String groupRef, String ref, int alarmCount);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Needs listAdapter, which exists only after the first onResume.
		this.listAdapter.getFilter().filter(s);
		this.listAdapter.notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {  }
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Opened before querying; onPause closes it again.
		dataSource.open();
		// The first resume creates the adapter; later resumes reuse it with a fresh cursor.
		if ( this.listAdapter == null ) {
			Cursor cursor = dataSource.queryAlarmObjects();
			this.listAdapter = new AlarmObjectCursorAdapter(getContext(), cursor);
			this.alarmObjectsList.setAdapter(listAdapter);
		} else {
			Cursor cursor = dataSource.queryAlarmObjects();
			// The previous cursor was already closed in onPause; swapCursor hands it back without
			// closing it.
			listAdapter.swapCursor(cursor);
		}
		this.listAdapter.notifyDataSetChanged();

		// Paired with the unregister(this) call in onPause.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
		// Exceptions from closing, such as a null cursor, are ignored so the rest of the teardown
		// still runs.
		try {
			this.listAdapter.getCursor().close();
		} catch ( Exception e ) {
			
		}
		this.listAdapter.setFilterQueryProvider(null);
		
		// Closed after the cursor, reversing the open-then-query order in onResume.
		this.dataSource.close();
		
		// Removing a watcher that was never added has no effect.
		this.filterEditText.removeTextChangedListener(ObjectAssistanceListFragment.this);
		this.filterEditText.setOnFocusChangeListener(null);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResult(ServiceObjectListResult result) {
		int code = result.getCode();

		// Only code 200 triggers a refresh; any other code leaves the current rows in place.
		if ( code == 200 ) {
			Cursor cursor = dataSource.queryAlarmObjects();
			listAdapter.swapCursor(cursor);
			this.alarmObjectsList.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();
		}
	}
}
