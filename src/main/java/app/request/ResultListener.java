package app.request;

/**
 * Implemented by the context of a {@link RequestExecutor} to be handed back a request whose result was handled.
 *
 * @see RequestExecutor
 * @see BaseRequest
 */
public interface ResultListener<T extends BaseRequest> {
    /**
     * Called with the request after its failed result was handled.
     */
    void deliver(T request);
}
