/*
 * Works on the JobIntentService worker thread and recognises two action strings. Each path reads
 * the auth type, auth reference and object reference from extras, builds a ResultPoster for the
 * action's result type and enqueues the Retrofit call with it, so the result is posted later from
 * the callback. When the REST service is not configured, the same poster's fail posts the
 * throwable form of that result type instead. An intent with any other action, or with none, does
 * nothing.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.result.AppRestResultHolder;
import app.result.SupportedServicesResult;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.ObjectSupportedService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for an object's supported services and starts one (GetSupportedServicesAction,
 * StartSupportedServiceAction); the outcomes are posted on the bus.
 */
public class AlarmObjectAssistanceIntentService extends JobIntentService {
    /**
     * Prefix of every extra name read here. Senders must append AUTHTYPE, AUTHREF, REFERENCE,
     * SERVICES, SERVICE, POSITION or ALARM_ID to it.
     */
    static final String PARAM = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_";

    @Override
    protected void onHandleWork(Intent intent) {
        String authType = intent.getStringExtra(PARAM + "AUTHTYPE");
        String authRef = intent.getStringExtra(PARAM + "AUTHREF");
        String reference = intent.getStringExtra(PARAM + "REFERENCE");
        // The full action string is compared. equals on the constant also copes with an intent
        // whose action is null.
        if ("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_GET_SUPPORTED_SERVICES".equals(intent.getAction())) {
            ResultPoster<List<ObjectSupportedService>, SupportedServicesResult> poster = new ResultPoster<>(
                    SupportedServicesResult.class, (result, body) -> result.supportedServices = body);
            try {
                rest().GetSupportedServices(authType, authRef, reference, intent.getStringExtra(PARAM + "SERVICES"))
                        .enqueue(poster);
            } catch (NoConfigException e) {
                // Turns the missing configuration into a posted failure so that subscribers still
                // get a SupportedServicesResult.
                poster.fail(e);
            }
        } else if ("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_START_SUPPORTED_SERVICE".equals(intent.getAction())) {
            Map<String, Object> body = new HashMap<>();
            // Service and position arrive as parcelable array lists, but only their first element
            // goes into the request body. A missing or empty list puts null under its key.
            body.put("Service", first(intent.getParcelableArrayListExtra(PARAM + "SERVICE")));
            body.put("Position", first(intent.getParcelableArrayListExtra(PARAM + "POSITION")));
            // Wraps the raw AppRestResult reply in an AppRestResultHolder so that subscribers can
            // tell it apart by type.
            ResultPoster<AppRestResult, AppRestResultHolder> poster = new ResultPoster<>(
                    AppRestResultHolder.class, (result, reply) -> result.appRestResult = reply);
            try {
                rest().StartSupportedService(authType, authRef, reference, intent.getStringExtra(PARAM + "ALARM_ID"), body)
                        .enqueue(poster);
            } catch (NoConfigException e) {
                poster.fail(e);
            }
        }
    }

    /**
     * Shared with ObjectTestIntentService. It is declared to throw NoConfigException, which both
     * callers catch and hand to a poster's fail.
     */
    static AppRest rest() throws NoConfigException {
        return XmobileApplication.restService.getService();
    }

    /**
     * Gives null for a null or empty list instead of throwing. For example, an intent without the
     * POSITION extra yields null.
     */
    static Object first(ArrayList<?> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
