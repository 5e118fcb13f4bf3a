package app.request;

import android.widget.Toast;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.gs.installer.R;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * Base class of requests run by a {@link RequestExecutor}.
 *
 * <p>A subclass starts its service call in {@link #attach(RequestExecutor)}, stores the result it receives
 * on the event bus and calls {@link #handleResult()}. That method shows an error message, retries a timed
 * out call or hands the request back to its owner.
 *
 * @see RequestExecutor
 */
public abstract class BaseRequest<T extends AppRestBaseResult> {
    /**
     * Subclasses set this in their result handler before calling handleResult, which reads its
     * code without a null check.
     */
    public T result;

    public RequestOwner owner;
    public boolean busEnabled = true;
    /**
     * Set by attach and read for the context that starts calls, shows messages and launches
     * screens.
     */
    public RequestExecutor manager;

    /**
     * Called before a failed result is handled.
     */
    public void prepare() {
    }

    public void navigate() {
    }

    /**
     * Returns the request to run after this one, or null if there is none.
     */
    public BaseRequest nextRequest() {
        return null;
    }

    /**
     * Subclasses call this first, so manager is set before they read manager.context.
     */
    public void attach(RequestExecutor requestManager) {
        this.manager = requestManager;
        if (busEnabled) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns the result only when its code is not 200, so null here means success.
     */
    public final T getErrorResult() {
        if (result.getCode() != 200) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * With the bus disabled, or on code 200, the request goes to the owner's deliverResult. A
     * failure with a throwable shows a message, one without is shown by a screen context; either is
     * delivered once to a ResultListener context. A failure once the owner is finished, or with no
     * owner, is dropped.
     */
    public void handleResult() {
        if (busEnabled) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

            if (owner != null) {
                if (result.getCode() != 200) {
                    RequestExecutor executor = ((RequestExecutor) owner);
                    if (!executor.finished) {
                        executor.release();
                        prepare();
                        T errorResult = getErrorResult();
                        if (errorResult.getThrowable() != null) {
                            int msgCode;
                            if (errorResult.getThrowable() instanceof ConnectException) {
                                msgCode = R.string.connect_exception;
                            } else if (errorResult.getThrowable() instanceof SocketTimeoutException) {
                                // The count is kept on the executor, so five timeouts are retried
                                // and the sixth shows the message.
                                if (executor.retryCount < 5) {
                                    executor.retryCount++;
                                    executor.retry(this, true);
                                    return;
                                } else {
                                    msgCode = R.string.socket_timeout_exception;
                                }
                            } else if (errorResult.getThrowable() instanceof EOFException) {
                                msgCode = R.string.empty_functions;
                            } else {
                                msgCode = R.string.other_exception;
                            }
                            String msg = manager.context.getResources().getString(msgCode);

                            Toast.makeText(manager.context, msg, Toast.LENGTH_LONG).show();
                            if (executor.context != null && executor.context instanceof ResultListener) {
                                ((ResultListener) executor.context).deliver(this);
                            }
                        } else {
                            // a screen shows the error; either way it goes once to a listener context
                            executor.process(manager.context, errorResult);
                            if (executor.context != null && executor.context instanceof ResultListener) {
                                ((ResultListener) executor.context).deliver(this);
                            }
                        }
                    }
                } else {
                    ((RequestExecutor) owner).deliverResult(this);
                }
            }
        } else {
            ((RequestExecutor) owner).deliverResult(this);
        }
    }

    public interface RequestOwner {
    }

}
