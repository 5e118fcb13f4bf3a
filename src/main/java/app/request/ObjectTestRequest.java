package app.request;

import eu.quatelor.x_mobileapp.services.apprest.ObjectTestIntentService;
import app.result.ObjectTestResult;

/**
 * Starts a test of one object by id; no screen follows.
 */
public final class ObjectTestRequest extends BaseRequest<ObjectTestResult> {
    public Long objectId;

    public ObjectTestRequest(Long objectId) {
        this.objectId = objectId;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);
        // prepare task and start it
        ObjectTestIntentService.startObjectTest(manager.context, this.objectId);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(ObjectTestResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }
}
