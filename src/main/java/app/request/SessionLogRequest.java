package app.request;

import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;
import app.result.LogLinesResult;

public final class SessionLogRequest extends BaseRequest<LogLinesResult> {
    public String sessionToken;

    public SessionLogRequest(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * Leaves sessionToken null, so the log call is made without a token.
     */
    public SessionLogRequest() {
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        if (this.sessionToken != null) {
            // Both branches pass 250 and "session"; only the token differs.
            LogIntentService.startGetLogLines(requestManager.context, 250, sessionToken, "session");
        } else {
            LogIntentService.startGetLogLines(requestManager.context, 250, null, "session");
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(LogLinesResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }
}
