/*
 * A result with no payload: a status code and message, or a throwable stored under code -1.
 */
package app.result;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class ResetPasswordResult extends AppRestBaseResult {
    public ResetPasswordResult(int code, String message) {
        super(code, message);
    }

    public ResetPasswordResult(Throwable error) {
        super(-1, error);
    }
}
