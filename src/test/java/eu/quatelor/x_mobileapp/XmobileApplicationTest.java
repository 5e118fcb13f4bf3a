/*
 * Checks the application object that Robolectric starts. Its static rest service points at
 * AppConfig's server URL, that URL equals the xmobile.server system property, and the application
 * is registered on the default EventBus. The second test posts an ExceptionEvent and expects a new
 * rest service instance, a login screen started with the logout extra, and the open screen
 * finishing.
 */
package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import eu.dorrivik.service2.AppRestService;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.general.about.AboutActivity;
import event.ExceptionEvent;

@RunWith(RobolectricTestRunner.class)
public class XmobileApplicationTest {

    private final XmobileApplication app = (XmobileApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startsWithTheRestServiceOfTheServerSettingsAndListensOnTheBus() {
        assertEquals(AppConfig.current.ServerURL, XmobileApplication.restService.getConfig().getEndPoint());
        assertEquals(System.getProperty("xmobile.server"), AppConfig.current.ServerURL);
        assertTrue(EventBus.getDefault().isRegistered(app));
    }

    @Test
    public void anExceptionEventRebuildsTheRestServiceAndSendsTheTrackedScreenToLogin() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The current instance is kept so assertNotSame can show that the handler replaced the
        // service object.
        AppRestService before = XmobileApplication.restService;

        EventBus.getDefault().post(new ExceptionEvent());
        // Idling the main looper lets work queued on the main thread by the event handler run
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNotSame(before, XmobileApplication.restService);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("param_extra_logout", false));
        assertTrue(screen.isFinishing());
    }
}
