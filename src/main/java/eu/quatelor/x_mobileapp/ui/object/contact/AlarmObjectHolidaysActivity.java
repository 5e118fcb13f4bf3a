/*
 * Edits the start and end dates of a single holiday using two date pickers that do not allow dates
 * before today. It reads the holiday_info, reference and position extras, shows the stored dates
 * clamped to today, and keeps start no later than end by moving the other picker whenever one
 * crosses it, with syncingDates suppressing the echoed callback. Save writes the dates back as
 * epoch seconds and returns the holiday and the unchanged position with RESULT_OK, while cancel
 * finishes without a result, so the caller sees RESULT_CANCELED.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;

import app.ui.base.BaseActivity;

import java.util.Calendar;

public class AlarmObjectHolidaysActivity extends BaseActivity {
    public Calendar endDate;
    public int position;
    public HolidayInfo holiday;
    public Button cancelButton;
    public Button saveButton;
    public DatePicker startPicker;
    public Calendar startDate;
    // Set while one picker updates the other, so the echoed change is ignored
    public boolean syncingDates;
    public DatePicker endPicker;

    public AlarmObjectHolidaysActivity() {
        syncingDates = false;
    }

    @Override
    public final void initialize(Bundle savedInstanceState) {
        AppInitializer.initialize();
        
        holiday = getIntent().getParcelableExtra("holiday_info");
        if (holiday == null) {
            // Without a holiday the layout is never set and the screen stays empty.
            return;
        }
        
        String reference = getIntent().getStringExtra("reference");
        position = getIntent().getIntExtra("position", 0);
        
        setupHeaderText(R.layout.alarmobjectholidaydetail, reference);
        
        saveButton = findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onSaveClicked(v);
            }
        });
        
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onCancelClicked(v);
            }
        });

        startPicker = findViewById(R.id.holidayDatePicker1);
        endPicker = findViewById(R.id.holidayDatePicker2);
        
        // Midnight today is used as the lower bound for both pickers and for the initial dates.
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        long todayMillis = todayCalendar.getTimeInMillis();
        
        startPicker.setMinDate(todayMillis);
        endPicker.setMinDate(todayMillis);
        
        startDate = Calendar.getInstance();
        // Stored dates are in seconds; for example, a start from last week is shown as today.
        startDate.setTimeInMillis(Math.max(holiday.getStartDate() * 1000L, todayMillis));

        endDate = Calendar.getInstance();
        endDate.setTimeInMillis(Math.max(holiday.getEndDate() * 1000L, todayMillis));
        
        // Calendar.MONTH is zero-based, which is what DatePicker.init expects.
        startPicker.init(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), 
            startDate.get(Calendar.DATE), new DatePicker.OnDateChangedListener() {
            @Override
            public final void onDateChanged(DatePicker view, int year, int month, int day) {
                onStartDateChanged(view, year, month, day);
            }
        });
        
        endPicker.init(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), 
            endDate.get(Calendar.DATE), new DatePicker.OnDateChangedListener() {
            @Override
            public final void onDateChanged(DatePicker view, int year, int month, int day) {
                onEndDateChanged(view, year, month, day);
            }
        });
    }

    private final void onSaveClicked(View view) {
        saveButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        
        if (endDate.before(startDate)) {
            // The start takes the end date, so the saved range is never reversed.
            startDate = endDate;
        }
        
        // Milliseconds are turned back into whole seconds cast to int, the same unit that
        // initialize read.
        holiday.setStartDate((int) (startDate.getTimeInMillis() / 1000L));
        holiday.setEndDate((int) (endDate.getTimeInMillis() / 1000L));
        
        Intent resultIntent = new Intent();
        resultIntent.putExtra("holiday_info", holiday);
        resultIntent.putExtra("position", position);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private final void onCancelClicked(View view) {
        saveButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        finish();
    }

    private final void onStartDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        // clear() drops the time fields, so the stored date falls at midnight of the chosen day.
        startDate.clear();
        startDate.set(year, monthOfYear, dayOfMonth);
        
        // When the start moves past the end, the flag is set and the end picker is updated; the
        // resulting end-date callback sees the flag, clears it and does not push back, which
        // prevents the two pickers from triggering each other in a loop.
        if (syncingDates) {
            syncingDates = false;
        } else {
            if (startDate.after(endDate)) {
                syncingDates = true;
                endPicker.updateDate(year, monthOfYear, dayOfMonth);
            }
        }
    }

    private final void onEndDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        endDate.clear();
        endDate.set(year, monthOfYear, dayOfMonth);
        
        if (syncingDates) {
            syncingDates = false;
        } else {
            // This mirrors the start-date rule: an end before the start pulls the start picker
            // back to the same day.
            if (endDate.before(startDate)) {
                syncingDates = true;
                startPicker.updateDate(year, monthOfYear, dayOfMonth);
            }
        }
    }
}
