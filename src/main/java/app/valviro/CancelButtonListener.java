package app.valviro;

import android.view.View;

import eu.quatelor.gs.installer.R;

/**
 * Aborts the countdown and leaves both buttons usable, so a new emergency can still be sent by
 * hand.
 */
public final class CancelButtonListener implements View.OnClickListener {
    public final EmergencyFragment fragment;

    public CancelButtonListener(EmergencyFragment fragment) {

        this.fragment = fragment;
    }


    @Override

    public final void onClick(View v) {
        EmergencyFragment f = this.fragment;
        // Removing the callback is what cancels the alert; the text and buttons below only reflect
        // that.
        f.handler.removeCallbacks(f.countdownRunnable);

        EmergencyFragment f2 = this.fragment;
        f2.feedbackText.setText(f2.getString(R.string.emergency_cancelled));
        EmergencyFragment f3 = this.fragment;
        f3.emergencyButton.setEnabled(true);
        EmergencyFragment f4 = this.fragment;
        f4.cancelButton.setEnabled(true);
    }
}
