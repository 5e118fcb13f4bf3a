/*
 * Lists and deletes the signed-in user's push notifications and cancels alarms of the current
 * object on the worker thread. Each action enqueues a Retrofit call with a ResultPoster, which
 * later posts the action's result type on the EventBus. The action string picks the case, and any
 * exception raised while the call is being set up becomes an ExceptionEvent. cancelAlarm shows how
 * callers build the intent. Other callers pass their own intent to enqueueWork.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.config.AppConfig;
import app.config.AuthConfig;
import app.result.AppRestResultWrapper;
import app.result.BasicResult;
import app.result.PushNotificationsResult;

import eu.dorrivik.service2.AppRest;
import eu.quatelor.x_mobileapp.XmobileApplication;

import event.ExceptionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user's push notifications: listing and deleting them. Replies are posted on the
 * EventBus.
 */
public class NotificationIntentService extends JobIntentService {

    static final String ACTION = "eu.quatelor.x_mobileapp.services.apprest.action.";
    /**
     * Public so that other classes can build a delete intent. EXTRA_CREATED carries its long
     * argument.
     */
    public static final String ACTION_DELETE = ACTION + "DELETE_PUSH_NOTIFICATIONS";
    public static final String EXTRA_CREATED = "eu.quatelor.x_mobileapp.services.apprest.extra.CREATED";
    /**
     * Package-private, because only cancelAlarm puts the alarm id into the intent.
     */
    static final String EXTRA_ALARM_ID = "eu.quatelor.x_mobileapp.services.apprest.extra.ALARM_ID";

    public static void enqueueWork(Context context, Intent intent) {
        // JobIntentService requires this class to be queued with job id 1085 every time.
        enqueueWork(context, NotificationIntentService.class, 1085, intent);
    }

    /** Cancels an alarm of the current object; posts an AppRestResultWrapper labelled with its id. */
    public static void cancelAlarm(Context context, String alarmId) {
        // The intent carries only the alarm id. The object is read from AppConfig when the work
        // runs, not when it is queued.
        enqueueWork(context, new Intent(context, NotificationIntentService.class)
                .setAction(ACTION + "CANCEL_ALARM").putExtra(EXTRA_ALARM_ID, alarmId));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // The REST service is fetched inside the try, so a missing configuration posts an
            // ExceptionEvent.
            AppRest rest = XmobileApplication.restService.getService();
            switch (action) {
                case ACTION + "GET_PUSH_NOTIFICATIONS":
                    rest.GetPushNotifications().enqueue(new ResultPoster<>(PushNotificationsResult.class,
                            (result, body) -> result.pushNotifications = body));
                    break;
                case ACTION_DELETE:
                    // If EXTRA_CREATED is missing, 0 is sent.
                    rest.DeletePushNotifications(intent.getLongExtra(EXTRA_CREATED, 0))
                            .enqueue(new ResultPoster<>(BasicResult.class, (result, body) -> { }));
                    break;
                case ACTION + "CANCEL_ALARM": {
                    // The alarms are those of the object signed in to last.
                    AuthConfig auth = AppConfig.authConfig;
                    String alarmId = intent.getStringExtra(EXTRA_ALARM_ID);
                    // A null alarmObjectDetails throws here, and the catch below turns that into
                    // an ExceptionEvent.
                    rest.CancelAlarm(auth.authType, auth.authRef, auth.alarmObjectDetails.getReference(), alarmId)
                            .enqueue(new ResultPoster<>(AppRestResultWrapper.class, (result, body) -> {
                                result.appRestResult = body;
                                // The label ties the posted result to its alarm, so a subscriber
                                // can match it when several cancels are in flight.
                                result.label = alarmId;
                            }));
                    break;
                }
            }
        } catch (Exception e) {
            // Only an ExceptionEvent carrying no cause is posted, and no result of the action's
            // type is sent.
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }
}
