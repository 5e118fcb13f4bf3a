/*
 * Binds a list of alarm records to the rows of a list view and reuses inflated rows through a
 * holder stored as each row's tag. Each row shows the alarm's time, problem and source text, and
 * an icon and label that depend on whether the alarm is a parked call. A date header appears only
 * where a new day starts. Clicks on a row's alarm button are passed, by position, to an optional
 * click listener that the owning screen sets. The dispatch and assistance buttons stay hidden. The
 * same list is given to the base adapter and kept in the alarms field, which getView and getCount
 * read directly.
 */
package app.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.quatelor.gs.installer.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class AlarmAdapter extends ArrayAdapter<AlarmObjectAlarms> {

  /**
   * Both formats are built once per adapter with the device locale. Alarm times are in seconds and
   * are multiplied by 1000 before formatting, so 1700000000 becomes 1700000000000 ms.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.getDefault());
  public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
  public LayoutInflater inflater;
  /**
   * Null until the owner assigns it. The button click checks it and does nothing while it is
   * unset.
   */
  public ItemClickListener itemClickListener;
  public ItemActionListener itemActionListener;
  /**
   * The same list that was passed to the base class; positions used by getView index into it.
   */
  public List<AlarmObjectAlarms> alarms;

  public AlarmAdapter(Context context, List<AlarmObjectAlarms> alarms) {
    super(context, 0, alarms);
    this.inflater = LayoutInflater.from(context);
    this.alarms = alarms;
  }

  @Override
  public final View getView(final int position, View view, ViewGroup parent) {
    ViewHolder holder;

    // A null view means there is no row to recycle, so a fresh row is inflated and its holder
    // built. Otherwise the holder that the ViewHolder constructor stored as the tag is read back.
    if (view == null) {
      view = inflater.inflate(R.layout.alarm_grid_item, parent, false);
      holder = new ViewHolder(view);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    holder.alarmButton.setTag(Integer.valueOf(position));
    // A new listener is set on every bind, because a recycled row's button would otherwise still
    // report the position it was last bound to.
    holder.alarmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemClickListener != null) {
          itemClickListener.onCancelButtonClicked(position);
        }
      }
    });
    // Hidden again on every bind so that a recycled row never shows these buttons.
    holder.dispatchButton.setVisibility(View.GONE);
    holder.assistanceButton.setVisibility(View.GONE);
    boolean parkedCall = alarms.get(position).getParkedCall();
    if (parkedCall) {
      holder.parkedCallText.setText(R.string.alarm_cancel_parked_call);
      holder.icon.setImageResource(R.drawable.zone_alarm_parkedcall);
    } else {
      holder.parkedCallText.setText(R.string.alarm_cancel);
      holder.icon.setImageResource(R.drawable.zone_alarm);
    }
    // The label text is set in both cases above but is visible only for parked calls.
    if (parkedCall) {
      holder.parkedCallText.setVisibility(View.VISIBLE);
    } else {
      holder.parkedCallText.setVisibility(View.GONE);
    }
    if (position < alarms.size()) {
      AlarmObjectAlarms alarm = alarms.get(position);
      String currentDate = dateFormat.format(alarm.getTime() * 1000L);
      String prevDate = null;
      // the date header is shown on the first item and whenever the day differs from the previous alarm
      if (position >= 1) {
        prevDate = dateFormat.format(alarms.get(position - 1).getTime() * 1000L);
      }
      // Trace: if positions 2 and 3 fall on the same day, row 3 hides its header. At position 0
      // prevDate stays null, but the position test keeps the header visible.
      if ((prevDate == null || prevDate.equals(currentDate))
        && position != 0) {
        holder.dateHeader.setVisibility(View.GONE);
      } else {
        holder.dateHeader.setText(dateFormat.format(alarm.getTime() * 1000L));
        holder.dateHeader.setVisibility(View.VISIBLE);
      }
      // The time is shown in 24-hour form, for example 14:05.
      holder.timeText.setText(timeFormat.format(alarm.getTime() * 1000L));
      holder.problemText.setText(alarm.getProblem());
      holder.sourceText.setText(alarm.getSource());
    }
    return holder.rootView;
  }


  @Override
  public final int getCount() {
    // A null list counts as empty rather than failing.
    return (alarms != null) ? alarms.size() : 0;
  }

  /**
   * Looks up each child view once per inflated row and attaches itself to the root view as its
   * tag, which getView relies on when a row is recycled.
   */
  public static final class ViewHolder {
    public View rootView;
    public final TextView dateHeader;
    public final TextView timeText;
    public final TextView problemText;
    public final TextView sourceText;
    public final ImageView icon;
    public final TextView parkedCallText;
    public final Button assistanceButton;
    public final Button alarmButton;
    public final Button dispatchButton;
    public ViewHolder(View rootView) {
      this.rootView = rootView;

      dateHeader = (TextView) this.rootView.findViewById(R.id.alarm_grid_date_header_view);
      timeText = (TextView) this.rootView.findViewById(R.id.alarm_grid_time);
      problemText = (TextView) this.rootView.findViewById(R.id.alarm_grid_text_line_1);
      sourceText = (TextView) this.rootView.findViewById(R.id.alarm_grid_text_line_2);
      icon = (ImageView) this.rootView.findViewById(R.id.alarm_grid_image);
      parkedCallText = (TextView) this.rootView.findViewById(R.id.textView1);
      assistanceButton = (Button) this.rootView.findViewById(R.id.button_assistance);
      alarmButton = (Button) this.rootView.findViewById(R.id.button_alarm);
      dispatchButton = (Button) this.rootView.findViewById(R.id.button_dispatch);

      this.rootView.setTag(this);
    }
  }

  /**
   * Declares no methods; the fragment assigns an empty implementation.
   */
  public interface ItemActionListener {
  }

  public interface ItemClickListener {
    /**
     * Receives the adapter position of the row whose alarm button was pressed.
     */
    void onCancelButtonClicked(int position);
  }
}
