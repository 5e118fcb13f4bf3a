/*
 * Writes a log entry for an object through the log intent service. The constructor captures the
 * reference, session, log text and an optional position. attach copies them into extras keyed
 * under the log service's namespace and queues the intent. The SetObjectLogResult is then stored
 * and passed to handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;

import app.result.SetObjectLogResult;

import org.greenrobot.eventbus.Subscribe;

public final class SetObjectLogAction extends BaseRequest<SetObjectLogResult> {

    public final String reference;
    public final String session;
    public final String logText;
    public final String time;
    public final eu.dorrivik.service2.model.Position position;

    public SetObjectLogAction(String reference, String session, String logText, eu.dorrivik.service2.model.Position position) {
        this.reference = reference;
        this.session = session;
        this.logText = logText;
        // The constructor has no time parameter and sets this to null, so every instance sends a
        // null time extra.
        this.time = null;
        this.position = position;
    }

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, LogIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.logintentservice.action.ACTION_SET_OBJECT_LOG");
        // Reference, session and log text are sent without checks; null values become null extras.
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_REFERENCE", reference);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_SESSION", session);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_LOG_TEXT", logText);
        // A null position is stored as a null extra.
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_POSITION",
                position);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_TIME", time);
        // Queued with the log service's own enqueue method, as GetObjectTextsAction does.
        LogIntentService.enqueue(context, intent);
    }

    @Subscribe
    public void onResult(SetObjectLogResult result) {
        this.result = result;
        handleResult();
    }
}
