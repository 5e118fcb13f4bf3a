/*
 * Queues an account-deletion call on the authentication intent service, sending the password and
 * captcha answer as extras, then waits for a DeleteAccountResult event. onResult keeps that result
 * in the inherited field and calls handleResult. The constructor only stores the values; nothing
 * is sent until attach runs.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import app.result.DeleteAccountResult;

import org.greenrobot.eventbus.Subscribe;

public final class DeleteAccountAction extends BaseRequest<DeleteAccountResult> {

    public String password;
    public String captcha;

    public DeleteAccountAction(String password, String captcha) {
        this.password = password;
        this.captcha = captcha;
    }

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, AuthenticationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_DELETE_ACCOUNT");
        // Uses the same password and captcha keys as the change-password action; only the action
        // string tells the two operations apart.
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD", password);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", captcha);
        AuthenticationIntentService.enqueueWork(context, intent);
    }

    /**
     * Any DeleteAccountResult posted while this object is subscribed lands here.
     */
    @Subscribe
    public void onResult(DeleteAccountResult result) {
        this.result = result;
        handleResult();
    }
}
