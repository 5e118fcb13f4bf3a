/*
 * Displays one log line in detail: a header ending in the alarm object's reference, the line's
 * date, text and source, and then a table with one inflated row per LogDetail. The log line is
 * taken from the model field inherited from BaseActivity, and the method returns early when that
 * model is missing or the line has no details. Each detail gets one of two row layouts: a
 * label-and-text row, or an old/new row whose parts are hidden when a value is empty.
 */
package eu.quatelor.x_mobileapp.ui.object.log;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import eu.dorrivik.service2.model.LogDetail;
import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.config.AppConfig;

import app.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AlarmObjectLogDetailActivity extends BaseActivity {

    @Override
    public final void initialize(Bundle savedInstanceState)
    {
        //Init the app layer
        AppInitializer.initialize();

        // With no model the method stops before setupHeaderText or any view lookup runs.
        if(model == null)
            return;

        LogLine logLine = (LogLine)model;
        Objects.requireNonNull(XmobileApplication.appConfig);
        // The header is the R.string.cl text followed directly by the reference, with no separator
        // added here.
        setupHeaderText(R.layout.alarmobjectlogdetail, getResources().getString(R.string.cl) +
                AppConfig.authConfig.alarmObjectDetails.getReference());


        long timeStampSeconds = logLine.getTimeStamp();
        // The stored time stamp is in seconds and Date expects milliseconds, so 1,700,000,000
        // becomes 1,700,000,000,000; the long literal keeps the product in long arithmetic.
        Date msgTimeStamp = new Date(timeStampSeconds*1000L);
        // The device locale sets the language of the weekday and month names in the formatted
        // text.
        SimpleDateFormat df = new SimpleDateFormat("EE dd MMM yyyy HH:mm", Locale.getDefault());
        String timeStamp = df.format(msgTimeStamp);

        TextView item = findViewById(R.id.logDate);
        if (item != null) {
            item.setText(timeStamp);
        }

        item = findViewById(R.id.logText);
        item.setText(logLine.getLogText());

        item = findViewById(R.id.logDesc);
        String logSource = logLine.getSource();
        // A null source leaves logDesc with whatever text the layout gives it.
        if (logSource != null)
            item.setText(logSource);

        List<LogDetail> values = logLine.getDetails();

        TableLayout list = findViewById(R.id.detailList);
        list.setStretchAllColumns(true);

        // Missing or empty details leave the table empty; the column stretch above is applied
        // either way.
        if (values == null)
            return;

        if (values.size() == 0)
            return;

        for (int i = 0; i < values.size(); i++)
        {
            LogDetail value = values.get(i);
            int layoutId = R.layout.logdetail_row;

            // A detail with null text is treated as an old/new change and gets
            // logdetailoldnew_row; any non-null text, even an empty one, uses logdetail_row.
            if (value.getText() == null)
                layoutId = R.layout.logdetailoldnew_row;

            // Inflating with a null parent and attach false returns the row itself, which is added
            // to the table at the end of the loop.
            ViewGroup row = (ViewGroup)getLayoutInflater().inflate(layoutId, null, false);

            if (layoutId == R.layout.logdetailoldnew_row) {
                TextView labelView = row.findViewById(R.id.logLabel);
                String logLabel = value.getLabel();
                if (logLabel != null)
                    labelView.setText(logLabel);

                // A value counts as shown only when it is non-null and non-empty, so null and ""
                // both hide the old label and value.
                boolean oldValueVisible = (value.getOldValue() != null) &&
                        (value.getOldValue().length() > 0);

                if (oldValueVisible)
                {
                    TextView textView = row.findViewById(R.id.logOld);
                    textView.setText(value.getOldValue());
                }
                else
                {
                    labelView = row.findViewById(R.id.labelLogOld);
                    labelView.setVisibility(View.GONE);

                    TextView textView = row.findViewById(R.id.logOld);
                    textView.setVisibility(View.GONE);
                }

                boolean newValueVisible = (value.getNewValue() != null) &&
                        (value.getNewValue().length() > 0);
                if (newValueVisible)
                {
                    // Example: old "" and new "5" hide labelLogOld, logOld and labelLogNew,
                    // leaving the label and "5"; with both values present, both labels and both
                    // values show.
                    if (!oldValueVisible)
                    {
                        labelView = row.findViewById(R.id.labelLogNew);
                        labelView.setVisibility(View.GONE);
                    }

                    TextView textView = row.findViewById(R.id.logNew);
                    textView.setText(value.getNewValue());
                }
                else
                {
                    labelView = row.findViewById(R.id.labelLogNew);
                    labelView.setVisibility(View.GONE);

                    TextView textView = row.findViewById(R.id.logNew);
                    textView.setVisibility(View.GONE);
                }
            }
            else
            {
                TextView labelView = row.findViewById(R.id.logLabel);
                String logLabel = value.getLabel();
                if (logLabel != null)
                    labelView.setText(String.format("%s%s", logLabel, ":"));

                TextView textView = row.findViewById(R.id.logText);
                String logText = value.getText();
                if (logText != null)
                    textView.setText(logText.trim());
            }

            list.addView(row);
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Throws a NullPointerException if the app config is not loaded when the screen comes back
        // to the foreground.
        Objects.requireNonNull(XmobileApplication.appConfig);
    }
}
