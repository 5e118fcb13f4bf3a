/*
 * Fetches a captcha for the password reset. On navigate it opens the reset password screen with
 * the captcha image from the HttpResponseResult and the username, then closes the current screen.
 * The username is used only in navigate; attach sends just the captcha field.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.ui.account.resetpassword.ResetPasswordActivity;
import app.result.HttpResponseResult;

public final class ResetPasswordCaptchaRequest extends BaseRequest<HttpResponseResult> {
    /**
     * Starts as null and no constructor sets it, so attach sends a null captcha unless it is
     * assigned first.
     */
    public String captcha = null;
    public String username;


    public ResetPasswordCaptchaRequest(String username) {
        this.username = username;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        Context context = manager.context;
        Intent intent = new Intent(context, AuthenticationIntentService.class);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", this.captcha);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.RESET_PASSWORD_REQUEST");
        AuthenticationIntentService.enqueueWork(context, intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(HttpResponseResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }

    @Override
    public final void navigate() {
        Intent intent = new Intent(manager.context, ResetPasswordActivity.class);
        intent.putExtra("captcha_image", this.result.getCaptchaImage());
        intent.putExtra("user", this.username);

        Context context = manager.context;
        // With a context that is not an Activity, nothing is opened. navigate also needs
        // this.result to have been set by onResult.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) manager.context).finish();
        }
    }
}
