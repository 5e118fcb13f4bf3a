/*
 * Opens the assistance screen for its fragment, with no alarm id, when the assistance button is
 * pressed.
 */
package app.alarm;

import android.view.View;

public final class AssistanceClickListener implements View.OnClickListener {

  public final AlarmListFragment fragment;

  public AssistanceClickListener(AlarmListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    AlarmListFragment.startAssistance(fragment, null);
  }
}
