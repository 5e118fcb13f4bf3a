/*
 * Runs one of two edits of the signed-in object on the worker thread, using the REST service and
 * AppConfig.authConfig. Each call is enqueued with a ResultPoster, which later posts the action's
 * result type on the EventBus. Any exception raised while the call is being set up is caught and
 * posted as an ExceptionEvent.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.config.AppConfig;
import app.config.AuthConfig;
import app.result.AppRestResultCarrier;
import app.result.SetAddressResult;

import eu.dorrivik.service2.AppRest;
import eu.quatelor.x_mobileapp.XmobileApplication;

import event.ExceptionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the signed-in object: saves its address, or lets the user leave it. Replies are posted on
 * the EventBus.
 */
public class AlarmObjectEditIntentService extends JobIntentService {

    /**
     * Action prefix. Callers send it plus ACTION_SET_ADDRESS or ACTION_SET_EXIT, and any other
     * action falls through the switch and does nothing.
     */
    static final String ACTION = "eu.quatelor.x_mobileapp.services.apprest.action.";

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            String action = intent.getAction();
            // An intent without an action is ignored before the REST service is fetched.
            if (action == null) {
                return;
            }
            // The service and auth are fetched inside the try, so a missing configuration becomes
            // an ExceptionEvent instead of a crash.
            AppRest rest = XmobileApplication.restService.getService();
            AuthConfig auth = AppConfig.authConfig;
            switch (action) {
                case ACTION + "ACTION_SET_ADDRESS":
                    // The address is taken whole from the PARAM_ALARM_OBJECT_DETAILS extra, and
                    // that name has no prefix.
                    rest.SetObjectAddress(auth.authType, auth.authRef,
                            intent.getParcelableExtra("PARAM_ALARM_OBJECT_DETAILS"))
                            .enqueue(new ResultPoster<>(SetAddressResult.class,
                                    (result, body) -> result.appResult = body));
                    break;
                case ACTION + "ACTION_SET_EXIT":
                    // The exit uses the reference of the object in AppConfig. If
                    // alarmObjectDetails is null, the resulting exception is caught below.
                    rest.SetObjectExit(auth.authType, auth.authRef, auth.alarmObjectDetails.getReference())
                            .enqueue(new ResultPoster<>(AppRestResultCarrier.class,
                                    (result, body) -> result.appResult = body));
                    break;
            }
        } catch (Exception e) {
            // Subscribers get only an ExceptionEvent carrying no cause, not a result of the
            // action's type.
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }
}
