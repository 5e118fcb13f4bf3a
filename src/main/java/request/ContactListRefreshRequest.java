/*
 * Starts the contact load in ContactIntentService when attached, and completes when a
 * ContactsListResult arrives on the bus by storing it and running the usual result handling.
 */
package request;

import app.request.BaseRequest;
import app.request.RequestExecutor;
import app.result.ContactsListResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.Subscribe;

/** Reloads the object's contact lists. */
public final class ContactListRefreshRequest extends BaseRequest<ContactsListResult> {

    @Override
    public void attach(RequestExecutor manager) {
        super.attach(manager);
        ContactIntentService.startLoadContacts(manager.context);
    }

    /**
     * Any ContactsListResult posted while this request is subscribed completes it.
     */
    @Subscribe
    public void onResult(ContactsListResult result) {
        this.result = result;
        handleResult();
    }
}
