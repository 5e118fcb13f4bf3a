/*
 * Asks the authentication intent service to validate credentials by queuing an intent that carries
 * only an action. The CheckCredentialsResult comes back through onResult, which keeps it and calls
 * handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import app.result.CheckCredentialsResult;

import org.greenrobot.eventbus.Subscribe;

public final class ValidateCredentialsAction extends BaseRequest<CheckCredentialsResult> {

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, AuthenticationIntentService.class);
        // No credentials are passed as extras; the intent names only the operation.
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_VALIDATE_CREDENTIALS");
        AuthenticationIntentService.enqueueWork(context, intent);
    }

    @Subscribe
    public void onResult(CheckCredentialsResult result) {
        this.result = result;
        handleResult();
    }
}
