/*
 * Carries a call's status code and message, or a throwable under code -1; the response field is
 * left null by both constructors.
 */
package app.result;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectTextsResponse;

/** The selectable log texts of the object. */
public final class LogTextsResult extends AppRestBaseResult {

    public GetObjectTextsResponse response;

    public LogTextsResult(int code, String message) {
        super(code, message);
    }

    public LogTextsResult(Throwable t) {
        super(-1, t);
    }
}
