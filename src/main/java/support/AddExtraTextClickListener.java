/*
 * Hides the keyboard, copies the typed extra text into the selected service and then starts the
 * countdown.
 */
package support;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

/**
 * Keeps the extra text typed for the service and starts the countdown.
 */
public final class AddExtraTextClickListener implements View.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public AddExtraTextClickListener(ObjectAssistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        // activity.selectedService must already be set, since it is read here without a check.
        activity.selectedService.getExtraText().setText(activity.extraTextField.getText().toString());
        activity.startCountdown();
    }
}
