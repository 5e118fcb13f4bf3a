package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectEditIntentService;
import app.result.AppRestResultCarrier;

/**
 * context has no constructor, so it must be assigned before attach.
 */
public final class SetExitRequest extends BaseRequest<AppRestResultCarrier> {
    public Context context;


    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        Context context = this.context;
        Intent intent = new Intent(context, AlarmObjectEditIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_SET_EXIT");
        // Uses job id 1100, the same id SetAddressRequest uses.
        androidx.core.app.JobIntentService.enqueueWork(context, AlarmObjectEditIntentService.class, 1100, intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(AppRestResultCarrier result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }

    @Override
    public final void navigate() {}
}
