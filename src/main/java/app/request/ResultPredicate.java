/*
 * Declares a yes-or-no test on a request.
 */
package app.request;

public interface ResultPredicate<T extends BaseRequest> {
    boolean accept(T request);
}
