/*
 * OK handler for the reset-credentials confirmation. It subscribes the activity to the default
 * EventBus, so its onResult will receive the outcome, then queues a reset request for
 * AuthenticationIntentService.
 */
package app.ui.base;

import android.content.DialogInterface;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class ResetCredentialsListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public ResetCredentialsListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaseActivity baseActivity = this.activity;
        // Throws NullPointerException immediately if the listener was built without an activity.
        Objects.requireNonNull(baseActivity);
        // subscribe the activity for the reset result if it is not registered yet
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        // Checking before registering avoids EventBus's exception for a subscriber that is
        // registered twice.
        synchronized (eventBus) {
            registered = eventBus.isRegistered(baseActivity);
        }
        if (!registered) {
            EventBus.getDefault().register(baseActivity);
        }
        // The action string and credential-type extra tell the service which reset to perform.
        Intent intent = new Intent(baseActivity, AuthenticationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.RESET_CREDENTIALS");
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIAL_TYPE", "Facman");
        AuthenticationIntentService.enqueueWork(baseActivity, intent);
    }
}
