/*
 * Revokes one contact's invitation. The contact id given at construction goes into an extra of the
 * revoke intent queued on the contact service, and the GenericResult posted back on the event bus
 * is stored and handed to handleResult.
 */
package request;

import android.content.Intent;

import app.request.BaseRequest;
import app.request.RequestExecutor;
import app.result.GenericResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.Subscribe;

/** Revokes the invitation of a contact. */
public final class RevokeInviteRequest extends BaseRequest<GenericResult> {
    public final String contactId;

    /**
     * contactId is fixed for the request's whole life, so each revocation needs a new request.
     */
    public RevokeInviteRequest(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public void attach(RequestExecutor manager) {
        super.attach(manager);
        Intent intent = new Intent(manager.context, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_REVOKE_INVITE_");
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_ID", contactId);
        ContactIntentService.enqueueIntent(manager.context, intent);
    }

    @Subscribe
    public void onResult(GenericResult result) {
        this.result = result;
        handleResult();
    }
}
