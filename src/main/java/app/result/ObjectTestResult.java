package app.result;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * The outcome of starting an object's test; posted on the bus only, never parcelled.
 */
public final class ObjectTestResult extends AppRestBaseResult {

    public ObjectTestResult(int code, String message) {
        super(code, message);
    }

    public ObjectTestResult(Throwable t) {
        super(-1, t);
    }
}
