/*
 * Requests the object contact texts from the permission intent service with an intent that carries
 * only an action. The ContactTextsResult comes back through an EventBus handler, which stores it
 * and calls handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import app.result.ContactTextsResult;

import org.greenrobot.eventbus.Subscribe;

public final class GetObjectContactTextsAction extends BaseRequest<ContactTextsResult> {

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, PermissionIntentService.class);
        // No extras are needed because the action string alone selects the operation, so the class
        // has no constructor arguments.
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_GET_OBJECT_CONTACT_TEXTS");
        PermissionIntentService.enqueueWork(context, intent);
    }

    @Subscribe
    public void onResult(ContactTextsResult result) {
        this.result = result;
        handleResult();
    }
}
