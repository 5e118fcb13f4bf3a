/*
 * Stops the emergency countdown when the cancel button is pressed and shows a cancelled message,
 * leaving both buttons usable so the user can still send by hand.
 */
package app.valviro;

import android.view.View;

import eu.quatelor.gs.installer.R;

public final class CancelButtonListener implements View.OnClickListener {
    public final EmergencyFragment fragment;

    public CancelButtonListener(EmergencyFragment fragment) {

        this.fragment = fragment;
    }


    @Override

    public final void onClick(View v) {
        // The countdown runnable reposts only from inside its own run, so removing it here stops
        // it for good until onResume starts it again.
        fragment.handler.removeCallbacks(fragment.countdownRunnable);

        fragment.feedbackText.setText(fragment.getString(R.string.emergency_cancelled));
        fragment.emergencyButton.setEnabled(true);
        fragment.cancelButton.setEnabled(true);
    }
}
