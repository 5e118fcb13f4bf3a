package app.result;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

/**
 * The outcome of sending a user action: the HTTP code and error, and the server's result on success.
 */
public final class ResultEvent extends AppRestBaseResult {

    public AppRestResult result;

    public ResultEvent(int code, String message) {
        super(code, message);
    }

    public ResultEvent(Throwable error) {
        super(-1, error);
    }
}
