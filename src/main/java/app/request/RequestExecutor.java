package app.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.ui.base.BaseActivity;
import app.ui.base.DismissClickListener;
import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * Runs requests for a context (a screen or the application): attaches each one, shows the
 * screen's progress while asked to, and hands a finished request on.
 *
 * @see BaseRequest
 */
public final class RequestExecutor implements BaseRequest.RequestOwner {

    public final Context context;
    /** Set once the screen is paused: failures that arrive later are dropped. */
    public boolean finished;
    /** Timed-out calls retried so far; BaseRequest stops retrying at five. */
    public int retryCount;

    public RequestExecutor(Context context) {
        this.context = context;
    }

    public void execute(BaseRequest request, boolean showProgress) {
        request.owner = this;
        if (showProgress && context instanceof BaseActivity) {
            ((BaseActivity) context).showProgress();
        }
        request.attach(this);
    }

    public void retry(BaseRequest request, boolean showProgress) {
        execute(request, showProgress);
    }

    public void pause() {
        finished = true;
        release();
    }

    /** Hides the progress this executor showed. */
    public void release() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideProgress();
        }
    }

    /**
     * A request with a 200 result goes to the context's transform; the request it returns runs
     * next, else the request's own next one, else the request navigates.
     */
    public void deliverResult(BaseRequest request) {
        release();
        BaseRequest next = null;
        if (context instanceof ResultTransformer) {
            next = ((ResultTransformer) context).transform(request);
        }
        if (next == null) {
            next = request.nextRequest();
        }
        if (next != null) {
            execute(next, true);
        } else {
            request.navigate();
        }
    }

    /** Shows a failed result's message on a screen; false where there is no screen to show it. */
    public boolean process(Context context, AppRestBaseResult result) {
        if (!(context instanceof Activity)) {
            return false;
        }
        showError(context, result);
        return true;
    }

    public void showError(Context context, AppRestBaseResult result) {
        String message = result.getError() != null && result.getError().getErrorText() != null
                ? result.getError().getErrorText() : result.getMessage();
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DismissClickListener())
                .show();
    }
}
