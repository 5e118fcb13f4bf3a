/*
 * An Android screen for creating or editing one absence period stored in the local
 * "absentschedule" table. On start it loads the period named by the "schedule_id" extra, or builds
 * a default running from today 00:00:00 to seven days later at 23:59:59. Four text fields open
 * date and time pickers that change the two Calendars in place and pull the end forward whenever
 * it falls before the start. Saving writes the row in a transaction, reloads every stored period
 * as HolidayInfo objects and sends them through the RequestExecutor created in onResume; transform
 * then finishes the activity.
 */
package eu.quatelor.x_mobileapp.ui.object.contact.schedule;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import database.AbsentScheduleDatabase;
import database.AbsentScheduleRecord;
import database.DatabaseTransaction;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.gs.installer.R;

import app.request.BaseRequest;
import app.request.HolidayInfoRequest;
import app.request.RequestExecutor;
import app.request.ResultTransformer;

import app.result.HolidayListResult;

import app.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AlarmObjectAbsentScheduleDetailsActivity extends BaseActivity implements ResultTransformer {

	/**
	 * Row id read from the intent; -1 means a new period, and save updates only when it is 0 or
	 * more, otherwise it inserts.
	 */
	public long scheduleId;
	/**
	 * The working period; every picker callback changes these in place, and save stores them as
	 * whole seconds.
	 */
	public Calendar absentFrom, absentTo;
	public TextView fromTimeView, toTimeView, fromDateView, toDateView;
	public AbsentScheduleDatabase db;
	public ViewGroup editContainer;
	public RequestExecutor executor;
	/**
	 * Parcelable "list_extras" from the intent; save reads its note field to build the request, so
	 * the caller must supply it.
	 */
	public HolidayListResult listExtras;
	/**
	 * Makes the edit container slide up only on the first tap of any date or time field.
	 */
	public boolean animationShown = false;
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
	public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

	@Override
	public final void initialize(Bundle savedInstanceState) {
		setupHeaderText(R.layout.activity_alarm_object_absent_schedule_details, "Afwezigheid");
		scheduleId = getIntent().getLongExtra("schedule_id", -1L);
		listExtras = getIntent().getParcelableExtra("list_extras");

		db = new AbsentScheduleDatabase(this, 0);
		absentFrom = Calendar.getInstance();
		absentTo = Calendar.getInstance();
		// No id means a new period. Opened at 14:30 on the 3rd, it defaults to the 3rd at 00:00:00
		// through the 10th at 23:59:59.
		if (scheduleId == -1) {
			absentFrom.set(Calendar.HOUR_OF_DAY, 0);
			absentFrom.set(Calendar.MINUTE, 0);
			absentFrom.set(Calendar.SECOND, 0);
			absentTo.set(Calendar.HOUR_OF_DAY, 23);
			absentTo.set(Calendar.MINUTE, 59);
			absentTo.set(Calendar.SECOND, 59);
			absentTo.add(Calendar.DAY_OF_MONTH, 7);
		} else {
			// Loads the row by id. Stored times are epoch seconds, so they are multiplied by 1000
			// to get Calendar milliseconds.
			Cursor cursor = db.database.query("absentschedule", db.columns, "_id = ?",
					new String[]{String.valueOf(scheduleId)}, null, null, "schedule_start");
			cursor.moveToFirst();
			AbsentScheduleRecord absentSchedule = AbsentScheduleDatabase.readRecord(cursor);
			cursor.close();
			absentFrom.setTimeInMillis(absentSchedule.startTime * 1000L);
			absentTo.setTimeInMillis(absentSchedule.endTime * 1000L);
		}

		fromDateView = findViewById(R.id.absent_from_date);
		fromTimeView = findViewById(R.id.absent_from_time);
		toDateView = findViewById(R.id.absent_to_date);
		toTimeView = findViewById(R.id.absent_to_time);
		fromDateView.setText(dateFormat.format(absentFrom.getTime()));
		fromTimeView.setText(timeFormat.format(absentFrom.getTime()));
		toDateView.setText(dateFormat.format(absentTo.getTime()));
		toTimeView.setText(timeFormat.format(absentTo.getTime()));
		// All four fields share one listener, which picks the dialog by view id.
		fromDateView.setOnClickListener(fieldClickListener);
		fromTimeView.setOnClickListener(fieldClickListener);
		toDateView.setOnClickListener(fieldClickListener);
		toTimeView.setOnClickListener(fieldClickListener);

		findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatabaseTransaction transaction = db.transaction;
				transaction.beginTransaction();
				// Milliseconds are divided down to seconds and cast to int, the unit the table
				// stores.
				int timeFrom = (int) (absentFrom.getTimeInMillis() / 1000);
				int timeTo = (int) (absentTo.getTimeInMillis() / 1000);
				try {
					if (scheduleId >= 0) {
						db.update(scheduleId, timeFrom, timeTo);
					} else {
						ContentValues values = new ContentValues();
						// New rows get an explicit null schedule_id; only start and end carry
						// values.
						values.put("schedule_id", (String) null);
						values.put("schedule_start", Long.valueOf(timeFrom));
						values.put("schedule_end", Long.valueOf(timeTo));
						db.database.insert("absentschedule", null, values);
					}
					// Reached only if no exception was thrown. endTransaction in finally then
					// commits, or rolls back when this was skipped. A failure is only logged, and
					// the reload and send below still run.
					transaction.setTransactionSuccessful();
				} catch (Exception e) {
					Log.e("AlarmObjectAbsentScheduleDetailsActivity", "Failed to store records", e);
				} finally {
					transaction.endTransaction();
				}

				// Reload all absent schedules
				AbsentScheduleDatabase scheduleDb = new AbsentScheduleDatabase(AlarmObjectAbsentScheduleDetailsActivity.this, 0);
				List<AbsentScheduleRecord> records = scheduleDb.loadAll();
				scheduleDb.close();
				// Every stored period is copied, not just the edited one, so the request carries
				// the full list.
				ArrayList<HolidayInfo> list = new ArrayList<HolidayInfo>();
				for (AbsentScheduleRecord record : records) {
					HolidayInfo info = new HolidayInfo();
					info.setId(record.id);
					info.setStartDate(record.startTime);
					info.setEndDate(record.endTime);
					list.add(info);
				}

				HolidayInfoRequest request = new HolidayInfoRequest(listExtras.note, list);
				// executor is created in onResume, so it exists whenever the button can be tapped.
				executor.execute(request, true);
			}
		});
		findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		editContainer = findViewById(R.id.editContainer);
	}

	/**
	 * Each branch opens a picker preset to the current value. A date pick keeps the time of day,
	 * and a time pick keeps the date.
	 */
	public final View.OnClickListener fieldClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.absent_from_date:
				DatePickerDialog datePickerDialog = new DatePickerDialog(AlarmObjectAbsentScheduleDetailsActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								absentFrom.set(Calendar.YEAR, year);
								absentFrom.set(Calendar.MONTH, monthOfYear);
								absentFrom.set(Calendar.DAY_OF_MONTH, dayOfMonth);
								// if from > to set to same time
								if (absentFrom.getTime().after(absentTo.getTime())) {
									absentTo.setTimeInMillis(absentFrom.getTimeInMillis());
									toDateView.setText(dateFormat.format(absentTo.getTime()));
									toTimeView.setText(timeFormat.format(absentTo.getTime()));
								}
								fromDateView.setText(dateFormat.format(absentFrom.getTime()));
								fromTimeView.setText(timeFormat.format(absentFrom.getTime()));
							}
						}, absentFrom.get(Calendar.YEAR), absentFrom.get(Calendar.MONTH), absentFrom.get(Calendar.DAY_OF_MONTH));

				// The start date cannot be picked before the current moment.
				Calendar now = Calendar.getInstance();
				datePickerDialog.getDatePicker().setMinDate(now.getTimeInMillis());
				datePickerDialog.show();
				break;
			case R.id.absent_from_time:
				TimePickerDialog timePickerDialog = new TimePickerDialog(AlarmObjectAbsentScheduleDetailsActivity.this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
								absentFrom.set(Calendar.HOUR_OF_DAY, hourOfDay);
								absentFrom.set(Calendar.MINUTE, minute);
								fromTimeView.setText(timeFormat.format(absentFrom.getTime()));
								// if from > to set to same time
								if (absentFrom.getTime().after(absentTo.getTime())) {
									absentTo.setTimeInMillis(absentFrom.getTimeInMillis());
									toDateView.setText(dateFormat.format(absentTo.getTime()));
									toTimeView.setText(timeFormat.format(absentTo.getTime()));
								}
								fromDateView.setText(dateFormat.format(absentFrom.getTime()));
								fromTimeView.setText(timeFormat.format(absentFrom.getTime()));
							}
						}, absentFrom.get(Calendar.HOUR_OF_DAY), absentFrom.get(Calendar.MINUTE), true);
				timePickerDialog.show();
				break;
			case R.id.absent_to_date:
				datePickerDialog = new DatePickerDialog(AlarmObjectAbsentScheduleDetailsActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						absentTo.set(Calendar.YEAR, year);
						absentTo.set(Calendar.MONTH, monthOfYear);
						absentTo.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						toDateView.setText(dateFormat.format(absentTo.getTime()));
						// if from > to set to same time
						if (absentFrom.getTime().after(absentTo.getTime())) {
							absentTo.setTimeInMillis(absentFrom.getTimeInMillis());
							toDateView.setText(dateFormat.format(absentTo.getTime()));
							toTimeView.setText(timeFormat.format(absentTo.getTime()));
						}
						fromDateView.setText(dateFormat.format(absentFrom.getTime()));
						fromTimeView.setText(timeFormat.format(absentFrom.getTime()));
					}
				}, absentTo.get(Calendar.YEAR), absentTo.get(Calendar.MONTH), absentTo.get(Calendar.DAY_OF_MONTH));
				// The end date cannot be picked before the start.
				datePickerDialog.getDatePicker().setMinDate(absentFrom.getTimeInMillis());
				datePickerDialog.show();
				break;
			case R.id.absent_to_time:
				timePickerDialog = new TimePickerDialog(AlarmObjectAbsentScheduleDetailsActivity.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						absentTo.set(Calendar.HOUR_OF_DAY, hourOfDay);
						absentTo.set(Calendar.MINUTE, minute);
						toTimeView.setText(timeFormat.format(absentTo.getTime()));
						// if from > to set to same time
						if (absentFrom.getTime().after(absentTo.getTime())) {
							absentTo.setTimeInMillis(absentFrom.getTimeInMillis());
							toDateView.setText(dateFormat.format(absentTo.getTime()));
							toTimeView.setText(timeFormat.format(absentTo.getTime()));
						}
					}
				}, absentTo.get(Calendar.HOUR_OF_DAY), absentTo.get(Calendar.MINUTE), true);
				timePickerDialog.show();
				break;
			}
			// Runs after any field tap, before or after a pick is made, and shows the edit
			// container with its slide-in only once.
			if (!animationShown) {
				animationShown = true;
				Animation bottomUp = AnimationUtils.loadAnimation(AlarmObjectAbsentScheduleDetailsActivity.this, R.anim.bottom_up);
				editContainer.startAnimation(bottomUp);
				editContainer.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	public final void onResume() {
		super.onResume();
		// A new executor is created on every resume; onPause pauses the current one.
		executor = new RequestExecutor(this);
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (executor != null) {
			executor.pause();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Closes the database opened in initialize, which the save button also uses.
		db.close();
	}

	@Override
	public final BaseRequest transform(BaseRequest request) {
		// The ResultTransformer callback closes the screen and returns null instead of a follow-up
		// request.
		finish();
		return null;
	}
}
