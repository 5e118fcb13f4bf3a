/*
 * Submits a new account registration with username, password and captcha to the authentication
 * service. The ParcelOnlyResult from the event bus goes to handleResult. navigate then opens the
 * registration submitted screen for the same username and closes the current screen.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.ui.account.register.RegistrationSubmittedActivity;
import app.result.ParcelOnlyResult;

public final class RegisterAction extends BaseRequest<ParcelOnlyResult> {

    /**
     * These stay as plain public fields from construction until attach copies them into the
     * intent.
     */
    public String username;
    public String password;
    public String captcha;

    public RegisterAction(String username, String password, String captcha) {
        this.username = username;
        this.password = password;
        this.captcha = captcha;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        Context context = manager.context;
        Intent intent = new Intent(context, AuthenticationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.REGISTER");
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD", this.password);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME", this.username);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", this.captcha);
        AuthenticationIntentService.enqueueWork(context, intent);
    }

    @Override
    public final void navigate() {
        Intent intent = new Intent(manager.context, RegistrationSubmittedActivity.class);
        // The username is passed as the user id extra of the submitted screen.
        intent.putExtra("param_extra_user_id", this.username);

        Context context = manager.context;
        // Only an Activity context starts the next screen and finishes itself; with any other
        // context navigate does nothing.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) manager.context).finish();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(ParcelOnlyResult result) {
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }
}
