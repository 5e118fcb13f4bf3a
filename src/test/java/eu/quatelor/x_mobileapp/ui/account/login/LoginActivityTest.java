/*
 * Tests the login screen and logging out against the StandIn rule's server. logIn fills the
 * activity's email and password fields and submits. The tests then check the next started screen,
 * the dialog shown, or the application's signedIn flag read through Session.app(). The logout
 * tests reach the login screen with the logout extra set and expect the session to end on the
 * server as well, so a later CheckCredentials call gets 401.
 */
package eu.quatelor.x_mobileapp.ui.account.login;

import static host.Session.app;
import static host.Session.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;
import eu.quatelor.x_mobileapp.ui.account.terms.AcceptTermsActivity;
import eu.quatelor.x_mobileapp.ui.general.about.AboutActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import host.Host;
import host.StandIn;
import host.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Returns right after the click without waiting for the reply; each test checks the outcome it
     * expects itself.
     */
    private LoginActivity logIn(String email, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.email.setText(email);
        screen.password.setText(password);
        screen.findViewById(R.id.accountSubmit).performClick();
        return screen;
    }

    @Test
    public void loggingInGoesOnToTheObjects() {
        LoginActivity screen = logIn("anna@example.com", "alarm123");
        started(AlarmObjectsActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(app().signedIn);
    }

    @Test
    public void theServerAsksForTermsAndTheMissingSecurityQuestion() {
        logIn("bob@example.com", "secret42");
        started(AcceptTermsActivity.class);
        // asked with the session the login started
        started(SecurityQuestionActivity.class);
    }

    @Test
    public void aWrongPasswordShowsTheServersError() {
        logIn("anna@example.com", "wrong");
        // The error dialog appears only once the server's reply is handled, so its message is
        // awaited instead of read once.
        Host.await(() -> "Wrong e-mail or password".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertFalse(app().signedIn);
    }

    @Test
    public void logoutFromTheMenuEndsTheSessionOnTheLoginScreen() throws Exception {
        Session.signIn("anna@example.com", "alarm123");
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(screen).clickMenuItem(R.id.itemLogout);
        Intent login = started(LoginActivity.class);
        assertTrue(login.getBooleanExtra("param_extra_logout", false));

        // The session's end is awaited only after the login screen is set up with the Intent from
        // the menu, since that screen is what receives the logout extra.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        Host.await(() -> !app().signedIn);
        // A direct CheckCredentials call through the app's rest service shows the server no longer
        // accepts the session, not only that the app's flag changed.
        assertEquals(401, XmobileApplication.restService.getService().CheckCredentials().execute().code());
    }

    @Test
    public void backAtTheTaskRootAsksBeforeLoggingOut() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Without a sign-in, the About screen is the task root here, so back asks before logging
        // out instead of just closing.
        screen.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Log out?", shadowOf(ask).getMessage());
        // Confirming with the positive button leads to the login screen with the logout extra set.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(started(LoginActivity.class).getBooleanExtra("param_extra_logout", false));
    }
}
