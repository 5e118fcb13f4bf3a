/*
 * Registers this device's push identifier with the server when it receives the "register" action.
 * The token is saved in shared preferences first and then sent with the app type through
 * RegisterPushIdentifierRequest, and PushRegisterCallback receives the reply. Any other action is
 * ignored.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.request.RegisterPushIdentifierRequest;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.config.AppConfig;

import event.ExceptionEvent;

import org.greenrobot.eventbus.EventBus;

import app.prefs.PreferencesHelper;

import androidx.core.app.JobIntentService;

public class GcmRegisterService extends JobIntentService {

    public static final int INITIAL_FLAG = 0;

    /**
     * The only action onHandleWork handles; an intent with any other action does nothing.
     */
    private static final String REGISTER = "register";


  @Override
    public final void onHandleWork(Intent intent) {
        try {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case REGISTER:
                   registerPushIdentifier();
                    break;

            }
        } catch (Exception ex) {
            // Any exception from registration is reported as an ExceptionEvent that carries no
            // detail of the cause.
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }


    public final void registerPushIdentifier() {
        // The token is stored under "PushIdentifier" before the request is made, so it stays saved
        // even if sending fails.
        String token = AppConfig.getPushIdentifier(getBaseContext());

        final SharedPreferences prefs = PreferencesHelper.getPreferences(getBaseContext());
        prefs.edit().putString("PushIdentifier", token).apply();

        try {
            AppRest service = XmobileApplication.restService.getService();

            RegisterPushIdentifierRequest request = new RegisterPushIdentifierRequest();
            request.setAppType(XmobileApplication.appConfig.AppType);
            request.setPushIdentifier(token);

            service.RegisterPushIdentifier(request).enqueue(new PushRegisterCallback());
        } catch (final NoConfigException exception) {
            // A missing configuration is only logged: no event is posted and no retry is made.
            Log.e("GcmRegisterService", "No config exception", exception);
        }
    }

}
