/*
 * Saves a contact member by handing a prepared SetObjectContactMemberRequest to the contact intent
 * service as one extra and queuing it. The RequestResult posted back is stored by onResult and
 * passed to handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import app.result.RequestResult;

import org.greenrobot.eventbus.Subscribe;

/**
 * Extends the raw BaseRequest, so the result field is untyped and a RequestResult can be assigned
 * to it.
 */
public final class SetContactMemberAction extends BaseRequest {

    public final SetObjectContactMemberRequest request;

    public SetContactMemberAction(SetObjectContactMemberRequest request) {
        this.request = request;
    }

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.CONTACTS_MEMBERS_SET");
        // The whole request object travels as a single extra rather than as separate fields.
        intent.putExtra("nl.dorrivik.dorrivik.service.params.CONTACT", request);
        ContactIntentService.enqueueIntent(context, intent);
    }

    @Subscribe
    public void onResult(RequestResult result) {
        this.result = result;
        handleResult();
    }
}
