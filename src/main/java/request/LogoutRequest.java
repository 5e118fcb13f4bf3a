/*
 * Ends the server session by queuing a LOGOUT intent on the authentication service when attached.
 * The raw server response returns as a RawResponseResult on the event bus and is stored before
 * handleResult passes it on.
 */
package request;

import android.content.Context;
import android.content.Intent;

import app.request.BaseRequest;
import app.request.RequestExecutor;
import app.result.RawResponseResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.Subscribe;

/** Ends the session on the server (LOGOUT). */
public class LogoutRequest extends BaseRequest<RawResponseResult> {

    /**
     * attach is final although the class is not, so a subclass can change how results are handled
     * but not the intent that is sent.
     */
    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, AuthenticationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.LOGOUT");
        AuthenticationIntentService.enqueueWork(context, intent);
    }

    @Subscribe
    public void onResult(RawResponseResult result) {
        this.result = result;
        handleResult();
    }
}
