/*
 * A dialog button handler that cancels the alarm at a stored adapter position through the fragment
 * and then closes the dialog. It serves as the final confirmation for parked calls.
 */
package app.alarm;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

  public final AlarmListFragment fragment;
  public final int index;

  public CancelClickListener(AlarmListFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.cancelAlarm(index);
    dialog.dismiss();
  }
}
