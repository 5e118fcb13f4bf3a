/*
 * Queues a job that asks the server to put the object in AppConfig.authConfig into test. The reply
 * reaches the EventBus through a ResultPoster as an ObjectTestResult. When the REST service is not
 * configured, the same poster posts the failure form.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.config.AppConfig;
import app.config.AuthConfig;
import app.result.ObjectTestResult;

import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.response.SetObjectTestStateResponse;

/**
 * Puts the current object (AppConfig.authConfig) into test; posts an ObjectTestResult.
 */
public class ObjectTestIntentService extends JobIntentService {

    /** The object id names the object locally; the server knows it by its reference. */
    public static void startObjectTest(Context context, Long objectId) {
        // The work intent carries no action or extras. onHandleWork reads everything from
        // AppConfig when the job runs.
        enqueueWork(context, ObjectTestIntentService.class, 1090, new Intent(context, ObjectTestIntentService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        AuthConfig auth = AppConfig.authConfig;
        // The filler does nothing, so a successful result carries only the code and message.
        ResultPoster<SetObjectTestStateResponse, ObjectTestResult> poster = new ResultPoster<>(
                ObjectTestResult.class, (result, body) -> { });
        try {
            // Reuses the assistance service's rest(). Only NoConfigException is turned into a
            // posted failure here, and other exceptions leave onHandleWork.
            AlarmObjectAssistanceIntentService.rest()
                    .SetObjectTestState(auth.authType, auth.authRef, auth.alarmObjectDetails.getReference())
                    .enqueue(poster);
        } catch (NoConfigException e) {
            // A missing configuration still produces an ObjectTestResult, in its Throwable form.
            poster.fail(e);
        }
    }
}
