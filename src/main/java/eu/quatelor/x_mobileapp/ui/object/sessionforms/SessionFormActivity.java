/*
 * Lists the log lines of one session for the current alarm object and lets the user open a line's
 * details or add a new line. The session line comes from the inherited model field, and each
 * onResume sends a SessionLogRequest for its id. transform refills the logLines list, orders it
 * and notifies the adapter that was built over that list. The options menu opens
 * SessionFormAddLogLineActivity with the session and the object's reference.
 */
package eu.quatelor.x_mobileapp.ui.object.sessionforms;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import svforms.LogLineComparator;
import svforms.SessionFormAdapter;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.request.BaseRequest;
import app.request.RequestExecutor;
import app.request.ResultTransformer;
import app.request.SessionLogRequest;


import app.config.AppConfig;

import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SessionFormActivity extends BaseActivity implements
		OnItemClickListener, ResultTransformer {
	public ListView listView;
	public SessionFormAdapter adapter;
	public LogLine logLine;
	/**
	 * Passed to the adapter when it is created, and afterwards only cleared and refilled, never
	 * reassigned.
	 */
	public ArrayList<LogLine> logLines;
	/**
	 * Set true in initialize and not changed here, so the list is always shown in reversed
	 * comparator order.
	 */
	public boolean newestFirst;
	public TextView noLogView;

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
	}

	@Override
	public final void initialize(Bundle bundle)
	{
		// Without a model, logLine stays null and onResume sends no request.
		if (model != null)
			logLine = (LogLine)model;

		Objects.requireNonNull(XmobileApplication.appConfig);
		setupHeaderText(R.layout.activity_svforms, getResources().getString(R.string.cl) +
				AppConfig.authConfig.alarmObjectDetails.getReference());

		newestFirst = true;
		listView = findViewById(R.id.loglines);

		noLogView = findViewById(R.id.no_log);
		noLogView.setVisibility(View.GONE);

		logLines = new ArrayList<>();

		adapter = new SessionFormAdapter(this, logLines, false);
		listView.setAdapter(adapter);

		// should scroll to end if oldest first
		if (adapter.getCount() > 0 && !newestFirst) {
			listView.setSelection(adapter.getCount()-1);
		}
	}

	@Override
	public final void deliver(BaseRequest request) {
		//Init the app layer
		AppInitializer.initialize();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Refreshes the list each time the screen becomes visible, for example on return from
		// another screen.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onResume() {

		super.onResume();
		
		if (logLine != null)
		{
			String sessionId = logLine.getId();
			SessionLogRequest request = new SessionLogRequest(sessionId);
			// A request is sent on every resume, so coming back from the add screen reloads the
			// session's lines.
			new RequestExecutor(this).execute(request, true);
		}
	}
	@Override
	public final BaseRequest transform(BaseRequest request) {
		if (request instanceof SessionLogRequest)
		{
			SessionLogRequest logRequest = (SessionLogRequest)request;
			// An empty result shows a toast. The lines already listed are kept, and the no-log
			// view shows only when none are.
			if (logRequest.result.logLines.size() == 0)
			{
				Toast.makeText(this, R.string.no_new_log, Toast.LENGTH_SHORT).show();
				noLogView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
			} else {

				List<LogLine> lines = logRequest.result.logLines;

				// The fetched lines replace the current ones entirely rather than being appended.
				logLines.clear();
				logLines.addAll(lines);

				Objects.requireNonNull(XmobileApplication.appConfig);
				boolean oldestFirst = !newestFirst;
				try
				{
					// Lines are sorted with LogLineComparator and then reversed because
					// newestFirst is true, so the element the comparator puts last ends up at the
					// top.
					Collections.sort(logLines, new LogLineComparator());
					if (!oldestFirst)
						Collections.reverse(logLines);
				}
				catch (Exception ex)
				{
					// sorting failures are ignored
				}

				adapter.notifyDataSetChanged();
				noLogView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
			}
		}
		return null;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {

		boolean result = super.onCreateOptionsMenu(menu);
		
		Objects.requireNonNull(XmobileApplication.appConfig);
		// 876 is the item id checked again in onOptionsItemSelected; the two values must match.
		menu.add(Menu.NONE, 876, Menu.NONE, R.string.svform_add_logline);

		return result;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

		LogLine logLine = logLines.get(position);
		// Only lines with at least one detail open the detail screen, passing the line under the
		// "model" extra; taps on other lines do nothing.
		if (logLine.getDetails() != null && logLine.getDetails().size() != 0)
		{
			Intent intent = new Intent(SessionFormActivity.this, eu.quatelor.x_mobileapp.ui.object.log.AlarmObjectLogDetailActivity.class);
			intent.putExtra("model", logLine);
			SessionFormActivity.this.startActivity(intent);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 876:

				Intent intent = new Intent(SessionFormActivity.this, SessionFormAddLogLineActivity.class);
				// The extra keys are the constants that SessionFormAddLogLineActivity reads back
				// in its onCreate; the session value comes from the model log line.
				intent.putExtra(SessionFormAddLogLineActivity.PARAM_EXTRA_SESSION, logLine.getSession());
				intent.putExtra(SessionFormAddLogLineActivity.PARAM_EXTRA_REFERENCE, AppConfig.authConfig.alarmObjectDetails.getReference());
				startActivity(intent);

				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
