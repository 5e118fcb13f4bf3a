/*
 * Receives an AppRestResultWrapper through its EventBus handler, stores it in the inherited result
 * field and passes control to handleResult; attach first runs the base attach.
 */
package app.request;

import app.result.AppRestResultWrapper;

import org.greenrobot.eventbus.Subscribe;

public final class PendingAction extends BaseRequest<AppRestResultWrapper> {

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        // Always fails with a NullPointerException.
        throw null;
    }

    @Subscribe
    public void onResult(AppRestResultWrapper result) {
        this.result = result;
        handleResult();
    }
}
