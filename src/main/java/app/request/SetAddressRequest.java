/*
 * Sends edited alarm object details to the edit service as a queued job to update the address, and
 * forwards the SetAddressResult from the event bus to handleResult. navigate is empty, so the
 * current screen stays open.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectEditIntentService;
import app.result.SetAddressResult;

public final class SetAddressRequest extends BaseRequest<SetAddressResult> {
    public Context context;
    public AlarmObjectDetails alarmObjectDetails;

    public SetAddressRequest(Context context, AlarmObjectDetails alarmObjectDetails) {
        this.context = context;
        this.alarmObjectDetails = alarmObjectDetails;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        Context context = this.context;
        Intent intent = new Intent(context, AlarmObjectEditIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_SET_ADDRESS");
        intent.putExtra("PARAM_ALARM_OBJECT_DETAILS", this.alarmObjectDetails);
        // 1100 is the job id, the same one SetExitRequest uses for this service.
        androidx.core.app.JobIntentService.enqueueWork(context, AlarmObjectEditIntentService.class, 1100, intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(SetAddressResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }

    @Override
    public final void navigate() {}
}
