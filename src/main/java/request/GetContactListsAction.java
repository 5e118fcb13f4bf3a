/*
 * Attaching it enqueues the GET_WITH_OPTIONS action on ContactIntentService with an explicit
 * intent. The ContactListsResult posted back on the bus is stored and handed to BaseRequest's
 * result handling.
 */
package request;

import android.content.Intent;

import app.request.BaseRequest;
import app.request.RequestExecutor;
import app.result.ContactListsResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.Subscribe;

/**
 * Loads the current object's contacts with their phone numbers.
 */
public final class GetContactListsAction extends BaseRequest<ContactListsResult> {

    @Override
    public void attach(RequestExecutor manager) {
        super.attach(manager);
        ContactIntentService.enqueueIntent(manager.context, new Intent(manager.context, ContactIntentService.class)
                .setAction("nl.dorrivik.dorrivik.service.action.GET_WITH_OPTIONS"));
    }

    /**
     * Subscribes to ContactListsResult, a different type from ContactsListResult, so this request
     * and the refresh request receive separate events.
     */
    @Subscribe
    public void onResult(ContactListsResult result) {
        this.result = result;
        handleResult();
    }
}
