/*
 * Queues the object-overview action on PermissionIntentService and takes the AlarmOverviewResult
 * from the EventBus. It overrides neither nextRequest nor navigate.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.AlarmOverviewResult;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.Subscribe;

/**
 * Loads the signed-in object's overview (its alarms); no screen follows.
 */
public final class LoadDetailsRequest extends BaseRequest<AlarmOverviewResult> {

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, PermissionIntentService.class);
        // The string must match the action the service checks.
        intent.setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECT_OVERVIEW");
        PermissionIntentService.enqueueWork(context, intent);
    }

    @Subscribe
    public void onResult(AlarmOverviewResult result) {
        // Stored before handleResult so that step sees this result.
        this.result = result;
        handleResult();
    }
}
