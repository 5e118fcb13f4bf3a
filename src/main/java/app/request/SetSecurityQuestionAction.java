/*
 * Stores a security question and its answer by sending both as string extras to the contact intent
 * service and queuing the intent. The SetSecurityQuestionResult that comes back is kept by
 * onResult and passed to handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import app.result.SetSecurityQuestionResult;

import org.greenrobot.eventbus.Subscribe;

public final class SetSecurityQuestionAction extends BaseRequest<SetSecurityQuestionResult> {

    /**
     * Both fields are final and set once, so an instance always sends the pair it was built with.
     */
    public final String question;
    public final String answer;

    public SetSecurityQuestionAction(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SEQURITY_QUESTION", question);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SEQURITY_ANSWER", answer);
        // Setting the action after the extras changes nothing, since an Intent's action and extras
        // are independent until it is queued.
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_SET_SECURITY_QUESTION");
        ContactIntentService.enqueueIntent(context, intent);
    }

    @Subscribe
    public void onResult(SetSecurityQuestionResult result) {
        this.result = result;
        handleResult();
    }
}
