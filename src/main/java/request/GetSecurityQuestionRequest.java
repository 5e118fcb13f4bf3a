/*
 * Asks the contact service for the account's security question. attach queues an intent that
 * carries only the action, and the SecurityQuestionResult that comes back over the event bus is
 * stored and passed on through handleResult.
 */
package request;

import android.content.Context;
import android.content.Intent;

import app.request.BaseRequest;
import app.request.RequestExecutor;
import app.result.SecurityQuestionResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.Subscribe;

/** Reads the account's security question; XmobileApplication.transform acts on it. */
public final class GetSecurityQuestionRequest extends BaseRequest<SecurityQuestionResult> {

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_GET_SECURITY_QUESTION");
        ContactIntentService.enqueueIntent(context, intent);
    }

    /**
     * EventBus picks subscriber methods by their parameter type, so this method receives each
     * SecurityQuestionResult posted to a bus this object is registered on.
     */
    @Subscribe
    public void onResult(SecurityQuestionResult result) {
        this.result = result;
        handleResult();
    }
}
