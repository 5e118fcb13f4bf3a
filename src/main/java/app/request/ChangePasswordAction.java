/*
 * Asks the authentication intent service to change the account password. attach builds an intent
 * carrying the current password, the new one and a captcha answer, then queues it. The
 * ChangePasswordResult comes back through onResult, which stores it and passes control to
 * handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import app.result.ChangePasswordResult;

import org.greenrobot.eventbus.Subscribe;

public final class ChangePasswordAction extends BaseRequest<ChangePasswordResult> {

    public String password;
    public String newPassword;
    public String captcha;

    public ChangePasswordAction(String password, String newPassword, String captcha) {
        this.password = password;
        this.newPassword = newPassword;
        this.captcha = captcha;
    }

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, AuthenticationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_CHANGE_PASSWORD");
        // All three values are sent as given; a null field becomes a null string extra rather than
        // a missing key.
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD", password);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.NEW_PASSWORD", newPassword);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", captcha);
        AuthenticationIntentService.enqueueWork(context, intent);
    }

    /**
     * EventBus calls this for each posted ChangePasswordResult while the object is registered. The
     * field is set first so it already holds this result when handleResult is called.
     */
    @Subscribe
    public void onResult(ChangePasswordResult result) {
        this.result = result;
        handleResult();
    }
}
