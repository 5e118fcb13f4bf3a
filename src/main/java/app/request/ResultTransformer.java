/*
 * Declares a mapping from a request to another request.
 */
package app.request;

public interface ResultTransformer<T extends BaseRequest> {
    BaseRequest transform(T request);
}
