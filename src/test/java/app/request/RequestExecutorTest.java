/*
 * Checks how RequestExecutor routes a finished request. On success it goes to the screen's
 * transform, and whatever request transform returns is run. On timeout it is retried, then a toast
 * is shown and it is delivered. Once paused, it is not routed at all. A context that is no screen
 * gets it only if that context is a ResultListener.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.ContextWrapper;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.result.ErrorResult;

@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {

    /** A screen that answers the first request with a second one and records what it is handed. */
    public static class Screen extends Activity implements ResultTransformer, ResultListener {
        final List<BaseRequest> transformed = new ArrayList<>();
        final List<BaseRequest> delivered = new ArrayList<>();
        final Call next = new Call();

        @Override
        public BaseRequest transform(BaseRequest request) {
            transformed.add(request);
            return transformed.size() == 1 ? next : null;
        }

        @Override
        public void deliver(BaseRequest request) {
            delivered.add(request);
        }
    }

    /** A request whose call the test answers. */
    public static class Call extends BaseRequest<ErrorResult> {
        int attached;

        @Override
        public void attach(RequestExecutor manager) {
            super.attach(manager);
            // Counts attach calls, so retries show up as extra attaches.
            attached++;
        }

        @Subscribe
        public void onResult(ErrorResult result) {
            this.result = result;
            handleResult();
        }
    }

    /** A context that is no screen, as the application is. */
    public static class Listener extends ContextWrapper implements ResultListener {
        final List<BaseRequest> delivered = new ArrayList<>();

        Listener() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void deliver(BaseRequest request) {
            delivered.add(request);
        }
    }

    /**
     * JUnit builds a new instance per test, so each test gets a freshly set-up screen and an
     * executor bound to it.
     */
    private final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
    private final RequestExecutor executor = new RequestExecutor(screen);

    @Test
    public void aResultGoesToTheScreensTransformAndTheRequestItReturnsRuns() {
        Call call = new Call();
        executor.execute(call, false);
        // Calling onResult directly delivers the answer without any service.
        call.onResult(new ErrorResult(200, "OK"));

        assertSame(call, screen.transformed.get(0));
        assertEquals(1, screen.next.attached);
        // The follow-up is attached to this same executor, and neither request is delivered.
        assertSame(executor, screen.next.owner);
        assertEquals(0, screen.delivered.size());
    }

    @Test
    public void aTimedOutCallIsRetriedFiveTimesThenItsMessageShowsAndItIsDelivered() {
        Call call = new Call();
        executor.execute(call, false);
        for (int i = 0; i < 6; i++) {
            call.onResult(new ErrorResult(new SocketTimeoutException()));
        }

        // Six timeouts give six attaches: the first call plus five retries. retryCount stops at 5,
        // and the sixth failure is shown as a toast and delivered.
        assertEquals(6, call.attached);
        assertEquals(5, executor.retryCount);
        assertEquals(screen.getString(eu.quatelor.gs.installer.R.string.socket_timeout_exception),
                ShadowToast.getTextOfLatestToast());
        assertSame(call, screen.delivered.get(0));
        assertEquals(0, screen.transformed.size());
    }

    @Test
    public void aFailureAfterTheScreenPausedIsDropped() {
        Call call = new Call();
        executor.execute(call, false);
        executor.pause();
        // pause comes after execute, so only the handling of the answer is affected, not the
        // sending.
        call.onResult(new ErrorResult(500, "Server error"));

        assertEquals(0, screen.delivered.size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aFailureNoScreenShowsGoesOnceToAListenerAndNowhereWithoutOne() {
        Listener listener = new Listener();
        Call call = new Call();
        new RequestExecutor(listener).execute(call, false);
        call.onResult(new ErrorResult(500, "Server error"));
        assertEquals(1, listener.delivered.size());

        Call other = new Call();
        // Wrapping the listener in a plain ContextWrapper hides it, since the wrapper itself is no
        // ResultListener. The second failure therefore reaches no one, and the count stays 1.
        new RequestExecutor(new ContextWrapper(listener)).execute(other, false);
        other.onResult(new ErrorResult(500, "Server error"));
        assertEquals(1, listener.delivered.size());
    }
}
