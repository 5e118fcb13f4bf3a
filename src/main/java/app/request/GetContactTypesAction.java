/*
 * Fetches contact members of one contact type from the contact intent service. attach sends the
 * type, an auth type and an options list as extras and queues the intent. The ContactMembersResult
 * posted back is stored by onResult and handed to handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.Subscribe;

public final class GetContactTypesAction extends BaseRequest<ContactIntentService.ContactMembersResult> {

    /**
     * Defaults to "Direct". Being public, it can be changed before attach, which reads it when the
     * intent is built.
     */
    public String authType = "Direct";
    public eu.dorrivik.service2.Contants.CONTACT_TYPE contactType;

    public GetContactTypesAction(eu.dorrivik.service2.Contants.CONTACT_TYPE contactType) {
        this.contactType = contactType;
    }

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_CONTACT_MEMBERS_GET_AUTHTYPE");
        // The enum value travels as a Serializable extra.
        intent.putExtra("nl.dorrivik.dorrivik.service.params.CONTACT_TYPE", contactType);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHTYPE", authType);
        // Options are one comma-separated string, here asking for both phones and emails.
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_OPTIONS", "phones,emails");
        ContactIntentService.enqueueIntent(context, intent);
    }

    @Subscribe
    public void onResult(ContactIntentService.ContactMembersResult result) {
        this.result = result;
        handleResult();

    }
}
