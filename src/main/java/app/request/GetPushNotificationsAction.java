/*
 * Loads pending push notifications from the notification intent service and decides what follows.
 * onResult stores the PushNotificationsResult, navigate opens the notification screen with that
 * result as its model, and nextRequest chains to an alarm objects request when the list is empty.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;
import eu.quatelor.x_mobileapp.ui.general.notifications.NotificationActivity;

import app.result.PushNotificationsResult;

import org.greenrobot.eventbus.Subscribe;

public final class GetPushNotificationsAction extends BaseRequest<PushNotificationsResult> {
    @Override
    public final void navigate() {
        Intent intent = new Intent(manager.context, NotificationActivity.class);
        intent.putExtra("model", this.result);
        // FLAG_ACTIVITY_NO_HISTORY keeps the notification screen out of the back stack once the
        // user leaves it; OR-ing keeps any flags already on the intent.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        manager.context.startActivity(intent);
    }

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = this.manager.context;
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.GET_PUSH_NOTIFICATIONS");
        NotificationIntentService.enqueueWork(context, intent);
    }

    @Subscribe
    public void onResult(PushNotificationsResult result) {
        this.result = result;
        handleResult();
    }

    @Override
    public final BaseRequest nextRequest() {
        // Reads the stored result, so this must run after onResult. With zero notifications a new
        // AlarmObjectsRequest is returned; with one or more, null is returned and nothing is
        // chained.
        if (result.pushNotifications.size() == 0) {
            return new AlarmObjectsRequest();
        }
        return null;
    }
}
