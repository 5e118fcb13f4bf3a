/*
 * Queues push registration as a background job without waiting for it, then chains to
 * GetPushNotificationsAction.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.GcmRegisterService;

public final class GcmRegisterRequest extends BaseRequest {
    public GcmRegisterRequest() {
        // Because the request is off the bus, the handleResult call in attach goes straight to the
        // owner's deliverResult.
        busEnabled = false;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        Context ctx = manager.context;
        Intent regIntent = new Intent(ctx, GcmRegisterService.class);
        regIntent.setAction("register");
        androidx.core.app.JobIntentService.enqueueWork(ctx, GcmRegisterService.class, 1123050, regIntent);
        // The registration is not waited for.
        handleResult();
    }

    @Override
    public final BaseRequest nextRequest() {
        return new GetPushNotificationsAction();
    }
}
