/*
 * Reads what the signed-in user may see, using the REST service and AppConfig.authConfig. The
 * action string picks one call, which is enqueued with a ResultPoster so that the reply is posted
 * later as that action's result type. An exception raised while the call is being set up is posted
 * as an ExceptionEvent instead.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.config.AppConfig;
import app.config.AuthConfig;
import app.result.AlarmDetailsResult;
import app.result.AlarmOverviewResult;
import app.result.ContactTextsResult;
import app.result.ServiceObjectListResult;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.model.Position;
import eu.quatelor.x_mobileapp.XmobileApplication;

import event.ExceptionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads what the signed-in user may see: the objects, one object's details, overview and contact
 * texts. Each reply is posted on the EventBus as the action's result type.
 */
public class PermissionIntentService extends JobIntentService {

    /**
     * Action prefix. Most cases append a bare name, but the contact-texts case appends
     * "ACTION_GET_OBJECT_CONTACT_TEXTS", giving "…service.action.ACTION_GET_OBJECT_CONTACT_TEXTS".
     */
    static final String ACTION = "nl.dorrivik.dorrivik.service.action.";
    /**
     * Extras are named PARAM plus AUTH_TYPE, AUTH_REF, REFERENCE or POSITION.
     */
    static final String PARAM = "nl.dorrivik.dorrivik.service.param.PARAM_";

    public static void enqueueWork(Context context, Intent intent) {
        // JobIntentService requires this class to be queued with job id 1080 every time.
        enqueueWork(context, PermissionIntentService.class, 1080, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // The REST service is fetched before the switch and inside the try, so a missing
            // configuration posts an ExceptionEvent.
            AppRest rest = XmobileApplication.restService.getService();
            // The overview and contact texts are those of the object signed in to last.
            AuthConfig auth = AppConfig.authConfig;
            // Read null-safely, because GET_OBJECTS and GET_OBJECT_DETAILS do not need a current
            // object. Without one, the overview and contact-texts calls are sent with a null
            // reference.
            String reference = auth.alarmObjectDetails == null ? null : auth.alarmObjectDetails.getReference();
            switch (action) {
                case ACTION + "GET_OBJECTS":
                    rest.GetObjects().enqueue(new ResultPoster<>(ServiceObjectListResult.class,
                            (result, body) -> result.serviceObjects = body));
                    break;
                case ACTION + "GET_OBJECT_DETAILS":
                    // A missing position is replaced by a new Position, so the call always gets a
                    // position argument.
                    Position position = intent.getParcelableExtra(PARAM + "POSITION");
                    // Details take the auth values and reference from the intent extras, not from
                    // AppConfig.
                    rest.GetObjectDetails(intent.getStringExtra(PARAM + "AUTH_TYPE"),
                            intent.getStringExtra(PARAM + "AUTH_REF"), intent.getStringExtra(PARAM + "REFERENCE"),
                            position != null ? position : new Position())
                            .enqueue(new ResultPoster<>(AlarmDetailsResult.class,
                                    (result, body) -> result.alarmDetails = body));
                    break;
                case ACTION + "GET_OBJECT_OVERVIEW":
                    // The overview and contact-texts calls use AppConfig's auth together with the
                    // reference worked out above.
                    rest.GetObjectOverview(auth.authType, auth.authRef, reference).enqueue(
                            new ResultPoster<>(AlarmOverviewResult.class, (result, body) -> result.alarmOverview = body));
                    break;
                case ACTION + "ACTION_GET_OBJECT_CONTACT_TEXTS":
                    rest.GetObjectContactTexts(auth.authType, auth.authRef, reference).enqueue(
                            new ResultPoster<>(ContactTextsResult.class, (result, body) -> result.contactTexts = body));
                    break;
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }
}
