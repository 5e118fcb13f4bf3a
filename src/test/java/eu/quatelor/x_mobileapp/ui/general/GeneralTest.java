/*
 * Covers the general screens: about, settings, the department selector, the privacy link,
 * resetting stored credentials, and the request executor's overlay. Screens are built directly
 * with Robolectric under the StandIn rule. Outcomes are read from views, started Intents, dialogs
 * or the rule's server state. The biometric test changes the global AppConfig.current.ServerURL
 * and restores it in finally, because XmobileApplicationTest also reads that shared value.
 */
package eu.quatelor.x_mobileapp.ui.general;

import static host.Session.app;
import static host.Session.signIn;
import static host.Session.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.config.AppConfig;
import app.request.RequestExecutor;
import app.request.ValidateCredentialsAction;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.general.about.AboutActivity;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;
import eu.quatelor.x_mobileapp.ui.general.settings.SettingsActivity;

import host.Host;
import host.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GeneralTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private AboutActivity about() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void aboutShowsTheVersion() {
        assertEquals("Version 1.0", ((TextView) about().findViewById(R.id.versionText)).getText().toString());
    }

    @Test
    public void theBiometricSwitchIsKeptPerServer() {
        // Clicking once turns the switch on, and a second, freshly built settings screen reads it
        // back as checked, so the choice was stored and not only held in the view.
        Switch on = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.settings_biometric_switch);
        on.performClick();
        Switch again = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.settings_biometric_switch);
        assertTrue(again.isChecked());

        // The URL is kept so the finally block can put it back even when the assertion fails.
        String url = AppConfig.current.ServerURL;
        AppConfig.current.ServerURL = "http://other/";
        try {
            Switch other = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.settings_biometric_switch);
            // Under another server URL the stored choice does not apply, so the switch starts
            // unchecked.
            assertFalse(other.isChecked());
        } finally {
            AppConfig.current.ServerURL = url;
        }
    }

    @Test
    public void theDepartmentSelectorHandsOverToLogin() {
        DepartmentSelectorActivity screen = Robolectric.buildActivity(DepartmentSelectorActivity.class).setup().get();
        // The selector finishes and opens login as soon as it is set up, with no input from the
        // test.
        started(LoginActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePrivacyItemOpensTheLink() {
        shadowOf(about()).clickMenuItem(R.id.itemPrivacy);
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/privacy", view.getDataString());
    }

    @Test
    public void resetCredentialsFromTheMenuRemovesThemAndLogsOut() {
        signIn("anna@example.com", "alarm123");
        shadowOf(about()).clickMenuItem(R.id.itemResetCredentials);
        // The first dialog asks for confirmation; its positive button starts the removal, and a
        // second dialog then reports the result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.await(() -> "The stored credentials were removed."
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // Only the Facman entry is gone; the Credentials object itself is still on the account.
        assertFalse(standIn.server.accounts().getAsJsonObject("anna@example.com").getAsJsonObject("Credentials").has("Facman"));

        // Confirming the report leads to login with the logout extra set.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(started(LoginActivity.class).getBooleanExtra("param_extra_logout", false));
    }

    @Test
    public void validatingWithoutASessionFailsAndHidesTheOverlay() {
        // The overlay is given a parent so the final check can show it was detached from its
        // layout, not only cleared from app().overlayView.
        View overlay = new View(app());
        new FrameLayout(app()).addView(overlay);
        app().overlayView = overlay;
        ValidateCredentialsAction check = new ValidateCredentialsAction();
        // No sign-in happens in this test, so the validation runs without a session and the server
        // answers 401.
        new RequestExecutor(app()).execute(check, false);
        Host.await(() -> app().overlayView == null);
        assertEquals(401, check.result.getCode());
        assertNull(overlay.getParent());
    }
}
