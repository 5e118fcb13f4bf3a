/*
 * JUnit rule that starts a StandInServer with fresh state before each test through Host.server and
 * stops it afterwards. Its server field lets tests read and edit that state.
 */
package host;

import org.junit.rules.ExternalResource;

import stub.StandInServer;

/** A fresh stand-in server around each test. */
public final class StandIn extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = Host.server();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
