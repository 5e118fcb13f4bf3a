/*
 * Queues the accept-terms action on AuthenticationIntentService with no extras, and receives the
 * AcceptTermsResult through an EventBus subscription. nextRequest then returns a new
 * AlarmObjectsRequest. RequestExecutor.deliverResult runs it unless the context's transform
 * returns another request.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.AcceptTermsResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.Subscribe;

/** Accepts the terms; the app then goes on to the objects. */
public final class TermsRequest extends BaseRequest<AcceptTermsResult> {

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, AuthenticationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_ACCEPT_TERMS");
        // This only queues the work; the result arrives later through onResult.
        AuthenticationIntentService.enqueueWork(context, intent);
    }

    @Subscribe
    public void onResult(AcceptTermsResult result) {
        this.result = result;
        // handleResult runs after the result is stored.
        handleResult();
    }

    @Override
    public final BaseRequest nextRequest() {
        // A new request each time, so it always starts unattached.
        return new AlarmObjectsRequest();
    }
}
