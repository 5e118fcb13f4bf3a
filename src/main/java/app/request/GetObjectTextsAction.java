/*
 * Queues a request for log texts on the log intent service, using only an action string and no
 * extras. The LogTextsResult it posts back arrives at onResult, which keeps it and calls
 * handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;

import app.result.LogTextsResult;

import org.greenrobot.eventbus.Subscribe;

public final class GetObjectTextsAction extends BaseRequest<LogTextsResult> {

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, LogIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.logintentservice.action.ACTION_GET_OBJECT_TEXTS");
        // This service is queued through its own enqueue method rather than an enqueueWork call.
        LogIntentService.enqueue(context, intent);
    }

    @Subscribe
    public void onResult(LogTextsResult result) {
        this.result = result;
        handleResult();
    }
}
