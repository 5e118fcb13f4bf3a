/*
 * Handles one work action, switching marketing push on or off. It reads the flag from the intent,
 * enqueues the REST call and posts one ReplyResult on the default EventBus for each outcome: the
 * server's error result, the HTTP code and message, a transport failure, or a missing
 * configuration. A subscriber to ReplyResult therefore hears back once for each handled
 * SET_MARKETING_PUSH intent.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.result.ReplyResult;

import eu.dorrivik.service2.NoConfigException;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Runs the account settings calls; the outcome is posted as a ReplyResult. */
public class SettingsIntentService extends JobIntentService {

    @Override
    public final void onHandleWork(Intent intent) {
        // Any other action returns at once and posts nothing, so nobody waiting on the bus gets a
        // reply for it.
        if (!"eu.quatelor.x_mobileapp.services.apprest.action.SET_MARKETING_PUSH".equals(intent.getAction())) {
            return;
        }
        // A missing extra defaults to false, which sends a request to switch marketing push off.
        boolean enabled = intent.getBooleanExtra("eu.quatelor.x_mobileapp.services.apprest.param.GET_MARKETING_PUSH", false);
        try {
            // enqueue returns at once; one of the two callbacks runs later, possibly after
            // onHandleWork has already returned.
            XmobileApplication.restService.getService().SetMarketingPush(enabled).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // A non-null errorBody means a non-2xx reply, which the rest service parses
                    // into a ReplyResult; otherwise the result carries the status code and
                    // message, e.g. 204 and its reason text.
                    EventBus.getDefault().post(response.errorBody() != null
                            ? XmobileApplication.restService.getErrorResult(ReplyResult.class, response)
                            : new ReplyResult(response.code(), response.message()));
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    EventBus.getDefault().post(new ReplyResult(t));
                }
            });
        } catch (NoConfigException e) {
            // Thrown before any call is enqueued, so no callback will follow; the failure is
            // wrapped in a ReplyResult just as a network failure is.
            EventBus.getDefault().post(new ReplyResult(e));
        }
    }
}
