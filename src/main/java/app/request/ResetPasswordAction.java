/*
 * Submits a password reset for a username, with the captcha answer, to the authentication service
 * and forwards the ResetPasswordResult from the event bus to handleResult. It has no navigate of
 * its own, so the base no-op applies.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import app.result.ResetPasswordResult;

public final class ResetPasswordAction extends BaseRequest<ResetPasswordResult> {
    public String captcha;
    public String username;

    public ResetPasswordAction(String captcha, String username) {
        this.captcha = captcha;
        this.username = username;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        Context context = manager.context;
        Intent intent = new Intent(context, AuthenticationIntentService.class);
        // Captcha and username are sent as string extras, exactly as given, including null.
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", captcha);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME", username);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.RESET_PASSWORD");
        AuthenticationIntentService.enqueueWork(context, intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(ResetPasswordResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }
}
