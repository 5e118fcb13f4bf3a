/*
 * attach queues a delete intent with the created time on NotificationIntentService. The
 * BasicResult arrives through an EventBus subscription, is stored and passed to handleResult.
 * nextRequest then chains a new AlarmObjectsRequest.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.BasicResult;
import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;

import org.greenrobot.eventbus.Subscribe;

/**
 * Deletes the listed push notifications, those created at or after the given time; the objects
 * follow.
 */
public final class DeleteNotificationRequest extends BaseRequest<BasicResult> {
    public long created;

    public DeleteNotificationRequest(long created) {
        this.created = created;
    }

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(NotificationIntentService.ACTION_DELETE);
        // The time travels as a long extra under the service's own key.
        intent.putExtra(NotificationIntentService.EXTRA_CREATED, created);
        NotificationIntentService.enqueueWork(context, intent);
    }

    @Subscribe
    public void onResult(BasicResult result) {
        // Stored before handleResult so that step sees this result.
        this.result = result;
        handleResult();
    }

    @Override
    public final BaseRequest nextRequest() {
        // A new instance each time, so the object list reloads after the delete.
        return new AlarmObjectsRequest();
    }
}
