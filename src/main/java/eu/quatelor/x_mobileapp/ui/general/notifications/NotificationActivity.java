/*
 * Lists the push notifications handed in as the activity's model and offers two buttons.
 * initialize fills the RecyclerView and stores the creation time of the last list entry in
 * lastCreated. Delete sends a DeleteNotificationRequest with that time, and OK sends an
 * AlarmObjectsRequest. Both buttons use the executor created in onResume.
 */
package eu.quatelor.x_mobileapp.ui.general.notifications;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.quatelor.gs.installer.R;

import app.request.AlarmObjectsRequest;
import app.request.DeleteNotificationRequest;
import app.request.RequestExecutor;

import app.result.PushNotificationsResult;

import adapter.NotificationAdapter;

import app.ui.base.BaseActivity;

public class NotificationActivity extends BaseActivity {

	public PushNotificationsResult state;
	public RecyclerView notificationList;

	/**
	 * Stays 0 until a non-empty notification list is shown, and delete then sends 0.
	 */
	public long lastCreated = 0;

	public RequestExecutor executor;


	public View.OnClickListener deleteListener = new View.OnClickListener(){
		@Override
		public final void onClick(View v) {
			executor.execute(new DeleteNotificationRequest(lastCreated), true);
		}
	};

	public View.OnClickListener okListener = new View.OnClickListener(){
		@Override
		public final void onClick(View v) {

			executor.execute(new AlarmObjectsRequest(), true);
		}
	};


	@Override
	public final void initialize(Bundle savedInstanceState) {

		setupHeaderRes(R.layout.notification, R.string.content_title_message);
		Button ok = findViewById(R.id.buttonOk);
		ok.setOnClickListener(okListener);

		Button delete = findViewById(R.id.buttonDelete);
		delete.setOnClickListener(deleteListener);

		notificationList = findViewById(R.id.notificationList);

		// A model that is not a PushNotificationsResult leaves the list without an adapter.
		if (model != null && model instanceof PushNotificationsResult) {
			this.state = (PushNotificationsResult) model;

			// A null or empty list returns before the adapter is attached, so lastCreated keeps
			// its old value.
			if (this.state.pushNotifications == null) return;
			if (this.state.pushNotifications.size() == 0) return;

			NotificationAdapter adapter = new NotificationAdapter(state.pushNotifications);
			notificationList.setAdapter(adapter);
			notificationList.setLayoutManager(new LinearLayoutManager(this));

			// The creation time of the final list entry is used, for example index 2 in a
			// three-item list.
			long oldest = state.pushNotifications.get(state.pushNotifications.size() - 1).getCreated();

			lastCreated = oldest;

		}

	}

	@Override
	public final void onResume(){
		super.onResume();
		// A fresh executor is made on every resume, before the user can reach either button.
		executor = new RequestExecutor(this);
	}

	@Override
	public final void onPause(){
		super.onPause();
	}
}
