/*
 * Drives the account screens through the StandIn rule. Each test opens a screen with Robolectric,
 * fills it in and submits it, then reads the rule's server state to check the change arrived. The
 * send helper fills fields in a fixed order of ids, so the values a test passes must follow that
 * order across the fields the screen has. Signed-in tests start with Session.signIn, and tests
 * that follow navigation take the next screen's Intent from Session.started.
 */
package eu.quatelor.x_mobileapp.ui.account;

import static host.Session.signIn;
import static host.Session.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.account.changepassword.ChangePasswordActivity;
import eu.quatelor.x_mobileapp.ui.account.delete.DeleteAccountActivity;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.account.register.RegisterActivity;
import eu.quatelor.x_mobileapp.ui.account.register.RegistrationSubmittedActivity;
import eu.quatelor.x_mobileapp.ui.account.resetpassword.ResetPasswordActivity;
import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;
import eu.quatelor.x_mobileapp.ui.general.about.AboutActivity;
import eu.quatelor.x_mobileapp.ui.account.terms.AcceptTermsActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import host.Host;
import host.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Gson's getAsJsonObject gives null for an e-mail the server does not hold, so chained calls
     * on it would throw.
     */
    private JsonObject account(String email) {
        return standIn.server.accounts().getAsJsonObject(email);
    }

    /**
     * Reads the first code in the server state's Captchas array; get(0) throws if that array is
     * empty. As an argument to send, it is evaluated before send opens the screen.
     */
    private String captcha() {
        return standIn.server.state.getAsJsonArray("Captchas").get(0).getAsString();
    }

    /** Fills the screen's fields in order, sends it and waits for it to close. */
    private static <T extends Activity> T send(Class<T> type, Intent intent, boolean closes, String... values) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Values go to the fields present on the screen in this order. For example, if
        // ChangePasswordActivity has accountPassword and accountNewPassword and none of the
        // earlier ids, "alarm123" fills the first and "alarm456" the second.
        int[] ids = {R.id.accountEmail, R.id.accountUser, R.id.accountQuestion, R.id.accountPassword,
                R.id.accountNewPassword, R.id.accountAnswer, R.id.captchaCode};
        int next = 0;
        for (int id : ids) {
            EditText field = screen.findViewById(id);
            // A field the screen lacks is skipped without using up a value, and fields past the
            // last value are left as they are.
            if (field != null && next < values.length) {
                field.setText(values[next++]);
            }
        }
        screen.findViewById(R.id.accountSubmit).performClick();
        // Only screens expected to close on success are awaited; without the wait, the server
        // state could be read before the submit finished.
        if (closes) {
            Host.await(screen::isFinishing);
        }
        return screen;
    }

    @Test
    public void registerWithTheCodeOfTheImage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerButton).performClick();
        Intent register = started(RegisterActivity.class);
        RegisterActivity screen = send(RegisterActivity.class, register, true, "carl@example.com", "pw-carl", captcha());
        // After submitting, the captcha image view must hold a drawable, which shows the screen
        // loaded a captcha image.
        assertNotNull(((ImageView) screen.findViewById(R.id.captchaImage)).getDrawable());

        // The confirmation screen is built from the Intent that registration started, so the
        // e-mail it shows is the one handed on from the register screen.
        Activity done = Robolectric.buildActivity(RegistrationSubmittedActivity.class,
                started(RegistrationSubmittedActivity.class)).setup().get();
        assertEquals("We sent a confirmation to carl@example.com.",
                ((TextView) done.findViewById(R.id.accountText)).getText().toString());
        assertEquals("pw-carl", account("carl@example.com").get("Password").getAsString());
    }

    @Test
    public void resetPasswordSendsANewOneAndGoesBackToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The e-mail typed on the login screen is passed to the reset screen as the "user" extra.
        login.email.setText("anna@example.com");
        login.findViewById(R.id.forgotButton).performClick();
        Intent reset = started(ResetPasswordActivity.class);
        assertEquals("anna@example.com", reset.getStringExtra("user"));

        send(ResetPasswordActivity.class, reset, true, "anna@example.com", captcha());
        assertEquals("A new password is on its way by e-mail.", ShadowToast.getTextOfLatestToast());
        // The default of true makes a missing extra fail, so this proves the extra is present and
        // false after a reset.
        assertFalse(started(LoginActivity.class).getBooleanExtra("param_extra_logout", true));
        assertNotEquals("alarm123", account("anna@example.com").get("Password").getAsString());
    }

    @Test
    public void changePassword() {
        signIn("anna@example.com", "alarm123");
        send(ChangePasswordActivity.class, null, true, "alarm123", "alarm456");
        assertEquals("alarm456", account("anna@example.com").get("Password").getAsString());
    }

    @Test
    public void deleteAccountLogsOut() {
        signIn("anna@example.com", "alarm123");
        send(DeleteAccountActivity.class, null, true, "alarm123");
        // The default of false makes a missing extra fail, so this proves deleting the account
        // logs out.
        assertTrue(started(LoginActivity.class).getBooleanExtra("param_extra_logout", false));
        assertFalse(standIn.server.accounts().has("anna@example.com"));
    }

    @Test
    public void setCredentialsOnTheProfile() {
        signIn("bob@example.com", "secret42");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // RoboMenu lets the test create the options menu directly and check that the profile item
        // is visible for a signed-in account.
        RoboMenu menu = new RoboMenu(about);
        about.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.itemProfile).isVisible());
        about.onOptionsItemSelected(menu.findItem(R.id.itemProfile));
        send(MyProfileActivity.class, shadowOf(about).getNextStartedActivity(), true, "bob", "fm-bob");
        // The profile form's two values land in the first entry of the Facman array under the
        // account's Credentials.
        JsonObject stored = account("bob@example.com").getAsJsonObject("Credentials")
                .getAsJsonArray("Facman").get(0).getAsJsonObject();
        assertEquals("bob", stored.get("Username").getAsString());
        assertEquals("fm-bob", stored.get("Password").getAsString());
    }

    @Test
    public void setSecurityQuestion() {
        signIn("bob@example.com", "secret42");
        send(SecurityQuestionActivity.class, null, true, "Home town?", "Gent");
        assertEquals("Gent", account("bob@example.com").get("Answer").getAsString());
    }

    @Test
    public void acceptTermsOnlyWhenTickedThenTheObjects() {
        signIn("bob@example.com", "secret42");
        AcceptTermsActivity screen = Robolectric.buildActivity(AcceptTermsActivity.class).setup().get();
        CheckBox tick = screen.findViewById(R.id.checkTerms);
        // The first click, with the box unticked, must put an error on the checkbox instead of
        // going on.
        screen.submitButton.performClick();
        assertEquals("Please accept the terms", tick.getError().toString());

        // Ticking and submitting again leads to the objects screen and stores TermsAccepted on the
        // account.
        tick.setChecked(true);
        screen.submitButton.performClick();
        started(AlarmObjectsActivity.class);
        assertTrue(account("bob@example.com").get("TermsAccepted").getAsBoolean());
    }
}
