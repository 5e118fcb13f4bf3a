package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import stub.StandInServer;

/**
 * What the tests need of the host beside Robolectric: the stand-in server at the address the
 * app's setting names, and waiting for replies that arrive on the main looper.
 */
public final class Host {

    private Host() {
    }

    /**
     * A stand-in server with fresh state, on the port of the "xmobile.server" setting; waits while
     * another test run on this machine holds the port.
     */
    public static StandInServer server() throws IOException {
        int port = URI.create(System.getProperty("xmobile.server")).getPort();
        for (int tries = 0; ; tries++) {
            try {
                return StandInServer.start(port);
            } catch (BindException e) {
                if (tries == 1200) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
