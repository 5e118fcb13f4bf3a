/*
 * Asks the authentication service to reset the registration request. navigate then opens the
 * registration screen with the captcha image from the AppRestResponseResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.ui.account.register.RegisterActivity;
import app.result.AppRestResponseResult;

public final class RegisterCaptchaRequest extends BaseRequest<AppRestResponseResult> {

    public RegisterCaptchaRequest() {
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        Context context = manager.context;
        Intent intent = new Intent(context, AuthenticationIntentService.class);
        // Only an action is sent; the intent carries no extras.
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.RESET_REGISTER_REQUEST");
        AuthenticationIntentService.enqueueWork(context, intent);
    }

    @Override
    public final void navigate() {
        // navigate reads this.result, so it must run after onResult has stored a result. Unlike
        // the other screens here, it starts the activity on any context and keeps the current one
        // open.
        Intent intent = new Intent(manager.context, RegisterActivity.class);
        intent.putExtra("captcha_image", this.result.getCaptchaImage());
        manager.context.startActivity(intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(AppRestResponseResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }
}
