/*
 * Holds one invitation. When attached, it copies the contact id, recipient e-mail, sender name,
 * comment and object details into extras of an invite-action intent queued on the contact service.
 * The reply arrives on the event bus as an EmptyResult, which carries no data of its own and only
 * marks the call as finished before handleResult runs.
 */
package request;

import android.content.Intent;

import app.request.BaseRequest;
import app.request.RequestExecutor;
import app.result.EmptyResult;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.Subscribe;

/** Invites a contact by e-mail, with the object's details. */
public final class InviteContactRequest extends BaseRequest<EmptyResult> {
    /**
     * All fields are final and set only in the constructor, so a request's data cannot change once
     * it has been queued.
     */
    public final String contactId;
    public final String fromName;
    public final String email;
    public final String comment;
    public final AlarmObjectDetails details;

    public InviteContactRequest(String contactId, String toName, String fromName, String email, String comment, AlarmObjectDetails details) {
        this.contactId = contactId;
        this.fromName = fromName;
        this.email = email;
        this.comment = comment;
        this.details = details;
    }

    @Override
    public void attach(RequestExecutor manager) {
        super.attach(manager);
        Intent intent = new Intent(manager.context, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_INVITE_PERSON");
        // Each value travels under a fixed string key, and the service can only read it back under
        // the identical key.
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_ID", contactId);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_TO_EMAIL", email);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_FROM_NAME", fromName);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_COMMENT", comment);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_OBJECTDETAILS", details);
        ContactIntentService.enqueueIntent(manager.context, intent);
    }

    @Subscribe
    public void onResult(EmptyResult result) {
        this.result = result;
        handleResult();
    }
}
