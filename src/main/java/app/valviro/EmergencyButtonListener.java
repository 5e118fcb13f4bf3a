/*
 * Sends the emergency at once when the emergency button is pressed, instead of waiting for the
 * countdown.
 */
package app.valviro;

import android.view.View;

public final class EmergencyButtonListener implements View.OnClickListener {
    public final EmergencyFragment fragment;

    public EmergencyButtonListener(EmergencyFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        // Stopping the countdown first keeps it from sending a second time after this manual send.
        fragment.handler.removeCallbacks(fragment.countdownRunnable);

        fragment.emergencyButton.setEnabled(false);
        fragment.cancelButton.setEnabled(false);

        EmergencyFragment.sendEmergency(fragment);
    }
}
