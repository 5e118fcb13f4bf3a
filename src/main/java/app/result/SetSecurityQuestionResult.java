/*
 * A result with no payload: a status code and message, or a throwable stored under code -1.
 */
package app.result;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class SetSecurityQuestionResult extends AppRestBaseResult {
    public SetSecurityQuestionResult(int code, String message) {
        super(code, message);
    }

    public SetSecurityQuestionResult(Throwable error) {
        super(-1, error);
    }
}
