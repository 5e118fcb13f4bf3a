/*
 * Sends a credential type, a list of credentials and a captcha to the authentication service to be
 * set, and forwards the ErrorDetailResult from the event bus to handleResult. navigate then
 * finishes the current screen.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import eu.dorrivik.service2.response.Credential;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import app.result.ErrorDetailResult;

import java.util.ArrayList;

public final class SetCredentialsAction extends BaseRequest<ErrorDetailResult> {
    public final String credentialType;
    public final ArrayList<Credential> credentials;
    public final String captcha;

    public SetCredentialsAction(String credentialType, ArrayList<Credential> credentials, String captcha) {
        this.credentialType = credentialType;
        this.credentials = credentials;
        this.captcha = captcha;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        Context context = manager.context;
        Intent intent = new Intent(context, AuthenticationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.SET_CREDENTIALS");
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIAL_TYPE", this.credentialType);
        // The credentials go as a parcelable array list extra, and the type and captcha go as
        // strings.
        intent.putParcelableArrayListExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIALS", this.credentials);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", this.captcha);
        AuthenticationIntentService.enqueueWork(context, intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(ErrorDetailResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }

    @Override
    public final void navigate() {
        Context context = manager.context;
        // Only an Activity context is finished; any other context is left as it is.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
