/*
 * A call button handler that tries to start a phone call from the fragment's activity. It closes
 * the dialog only if the call start reports success; a detached fragment leaves the dialog open.
 */
package app.alarm;

import android.content.DialogInterface;

import app.phone.PhoneCalls;

public final class PhoneCallListener implements DialogInterface.OnClickListener {
  public final AlarmListFragment fragment;

  public PhoneCallListener(AlarmListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (fragment.getActivity() != null ? PhoneCalls.startCall(fragment.getActivity()) : false)
      dialog.dismiss();
  }
}
