/*
 * Handles the yes button of the first cancel dialog. A normal alarm is cancelled at once by its
 * position. A parked-call alarm instead gets a second confirm dialog, stored in the fragment's
 * dialog field, whose yes button cancels through CancelClickListener. The clicked dialog is closed
 * in both cases.
 */
package app.alarm;

import android.app.AlertDialog;
import android.content.DialogInterface;

import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.quatelor.gs.installer.R;

public final class CancelConfirmListener implements DialogInterface.OnClickListener {
  public final AlarmListFragment fragment;
  public final AlarmObjectAlarms alarm;
  public final int index;

  public CancelConfirmListener(AlarmListFragment fragment, AlarmObjectAlarms alarm, int index) {
    this.fragment = fragment;
    this.alarm = alarm;
    this.index = index;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    boolean parkedCall = alarm.getParkedCall();
    if (parkedCall) {
      String message = fragment.getString(R.string.alarm_cancel_parked_call_desc);
      // The field still points at the first dialog, which is showing while its button is handled,
      // so it is closed here before being replaced.
      if (fragment.dialog != null && fragment.dialog.isShowing()) {
        fragment.dialog.dismiss();
      }
      fragment.dialog = new AlertDialog.Builder(fragment.getActivity())
        .setTitle("")
        .setMessage(message)
        .setPositiveButton(fragment.getString(R.string.yes), new CancelClickListener(fragment, index))
        .show();
    } else
      fragment.cancelAlarm(index);
    dialog.dismiss();
  }
}
