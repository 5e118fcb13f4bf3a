/*
 * Sends the user's marketing push choice to the settings service as a queued job and forwards the
 * ReplyResult from the event bus to handleResult. attach registers the request on the bus before
 * it queues the job.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.SettingsIntentService;
import app.result.ReplyResult;

public final class MarketingPushRequest extends BaseRequest<ReplyResult> {
    /**
     * It is boxed from the constructor's primitive, so it is never null when attach unboxes it.
     */
    public final Boolean marketingPush;

    public MarketingPushRequest(boolean marketingPush) {
        this.marketingPush = marketingPush;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        Context context = requestManager.context;
        boolean enabled = marketingPush;
        Intent intent = new Intent(context, SettingsIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.SET_MARKETING_PUSH");
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.param.GET_MARKETING_PUSH", enabled);
        androidx.core.app.JobIntentService.enqueueWork(context, SettingsIntentService.class, 1000, intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(ReplyResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }

}
