/*
 * Robolectric tests of ValviRoActivity's two tabs: a list of user actions grouped by type, and an
 * emergency page with a countdown. The server is restarted for each test by the StandIn rule. Each
 * test calls open() to sign in, build the activity and wait until ActionManager holds loaded
 * actions. Helpers then render list rows, switch to the emergency tab, or read the account's
 * SentActions straight from the server state to see what the app sent. Some tests edit the
 * server's account data before open(), so the app loads the changed actions.
 */
package eu.quatelor.x_mobileapp.ui.valviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.service.ActionManager;
import app.valviro.EmergencyFragment;
import app.valviro.EmergencyPagerFragment;
import app.valviro.ValviRoFragment;
import eu.quatelor.gs.installer.R;
import host.Host;
import host.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ValviRoActivityTest {

    @Rule
    public final StandIn standIn = new StandIn();
    /**
     * Set only by open() and torn down in tearDown, so every test must call open() before it ends.
     */
    private ActivityController<ValviRoActivity> screen;
    /**
     * The pager fragment found in open(); pages[0] is the action list and pages[1] the emergency
     * tab.
     */
    private EmergencyPagerFragment pager;

    @Before
    public void setUp() throws IOException {
        // The host's notification sound, which the emergency tab plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Clears the actions held by the shared ActionManager instance, so the wait in open() sees
        // only actions loaded during this test.
        ActionManager.getInstance().userActions = null;
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /** Signs anna in, opens the screen and waits for her actions. */
    private void open() {
        host.Session.signIn("anna@example.com", "alarm123");
        screen = Robolectric.buildActivity(ValviRoActivity.class).setup();
        pager = (EmergencyPagerFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fragement_valviro_pager);
        Host.await(() -> ActionManager.getInstance().userActions != null);
    }

    private JsonArray sent() {
        // The server creates SentActions on the first send only, so a missing array is read as
        // empty and tests can assert a size of 0.
        JsonArray sent = anna().getAsJsonArray("SentActions");
        return sent != null ? sent : new JsonArray();
    }

    private JsonObject anna() {
        // Returns the live server object, so edits made through it before open() change what the
        // app loads.
        return standIn.server.accounts().getAsJsonObject("anna@example.com");
    }

    private View row(int position) {
        // Renders one adapter position directly with no recycled view, without scrolling the list.
        ListView list = ((ValviRoFragment) pager.pages[0]).listView;
        return list.getAdapter().getView(position, null, list);
    }

    /** Shows the emergency tab, its countdown shortened to a second. */
    private EmergencyFragment emergency() {
        ((EmergencyFragment) pager.pages[1]).countdownSeconds = 1;
        pager.viewPager.setCurrentItem(1, false);
        // Idling the main looper for 100 ms lets the page switch run and the fragment settle
        // before its fields are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (EmergencyFragment) pager.pages[1];
    }

    /** The countdown reads the wall clock and ticks on the main looper. */
    private void passTheDeadline() throws InterruptedException {
        // The real sleep of 1100 ms moves the wall clock past the one-second countdown; idling one
        // second of looper time then runs the tick that notices it.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listsLoneWorkerAndCallRequestActionsWithAHeaderPerType() {
        open();
        List<String> rows = new ArrayList<>();
        // Only a row whose header container is visible shows a header title. The second
        // lone-worker row therefore reads just "Check out", while each row that starts a new type
        // gets a "Title: " prefix.
        for (int i = 0; i < 3; i++) {
            View row = row(i);
            boolean header = row.findViewById(R.id.header_container).getVisibility() == View.VISIBLE;
            rows.add((header ? ((TextView) row.findViewById(R.id.header_title)).getText() + ": " : "")
                    + ((TextView) row.findViewById(R.id.actionButton)).getText());
        }
        assertEquals(Arrays.asList("Lone worker: Check in", "Check out", "Call request: Call me"), rows);
        assertEquals(3, ((ValviRoFragment) pager.pages[0]).listView.getAdapter().getCount());
    }

    @Test
    public void anActionWithTimesAsksForATimeThenSendsIt() {
        open();
        row(0).findViewById(R.id.actionButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) dialog.findViewById(R.id.time_list)).performItemClick(null, 1, 1);
        assertEquals(0, sent().size());
        // The dialog's confirm button shares the actionButton id with the list rows.
        dialog.findViewById(R.id.actionButton).performClick();
        Host.await(() -> sent().size() == 1);
        assertEquals("checkin", sent().get(0).getAsJsonObject().get("Id").getAsString());
        assertEquals("60", sent().get(0).getAsJsonObject().get("Time").getAsString());
    }

    @Test
    public void confirmingWithoutATimeToastsTheRefusal() {
        open();
        row(0).findViewById(R.id.actionButton).performClick();
        // Confirms with no time picked; the awaited toast text is the same text the server's send
        // route returns when no listed time matches, and nothing may be stored.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.actionButton).performClick();
        Host.await(() -> "Choose a time first".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, sent().size());
    }

    @Test
    public void aCallRequestToastsTheTimeItWasSent() {
        open();
        row(2).findViewById(R.id.actionButton).performClick();
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the HH:MM shape is checked, because the time shown is the current clock time.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Call requested at \\d\\d:\\d\\d"));
        // The list's progress dialog must be closed once the call request's reply has been
        // handled.
        assertFalse(((ValviRoFragment) pager.pages[0]).progressDialog.isShowing());
        assertEquals("callme", sent().get(0).getAsJsonObject().get("Id").getAsString());
    }

    @Test
    public void theEmergencyIsSentWhenTheCountdownEnds() throws InterruptedException {
        open();
        EmergencyFragment emergency = emergency();
        assertEquals(0, sent().size());
        passTheDeadline();
        // The feedback text becomes visible only after the reply is handled, so the test waits for
        // that before reading it.
        Host.await(() -> emergency.feedbackText.getVisibility() == View.VISIBLE);
        assertEquals("Emergency sent", emergency.feedbackText.getText().toString());
        assertEquals("sos", sent().get(0).getAsJsonObject().get("Id").getAsString());
    }

    @Test
    public void theButtonSendsTheEmergencyAtOnce() {
        open();
        emergency().emergencyButton.performClick();
        Host.await(() -> sent().size() == 1);
        assertEquals("sos", sent().get(0).getAsJsonObject().get("Id").getAsString());
    }

    @Test
    public void aCancelledCountdownSendsNothing() throws InterruptedException {
        open();
        EmergencyFragment emergency = emergency();
        emergency.cancelButton.performClick();
        passTheDeadline();
        // Cancelling must leave the emergency button enabled and, once the deadline passes, must
        // not send anything.
        assertTrue(emergency.emergencyButton.isEnabled());
        assertEquals(0, sent().size());
    }

    @Test
    public void withoutAnEmergencyActionItShowsNotSetUp() {
        // Removes the entry at index 3 of the account's UserActions before loading; the assertions
        // show the emergency tab then has no action and hides its controls.
        anna().getAsJsonArray("UserActions").remove(3);
        open();
        EmergencyFragment emergency = emergency();
        assertEquals(View.VISIBLE, emergency.monitorNotSetUpText.getVisibility());
        assertEquals(View.GONE, emergency.rootView.findViewById(R.id.controls_container).getVisibility());
    }

    @Test
    public void withOnlyLoneWorkerActionsTheyAreListed() {
        // Removing index 2 drops one entry before loading; the list must still be shown and the
        // empty text hidden.
        anna().getAsJsonArray("UserActions").remove(2);
        open();
        assertEquals(View.VISIBLE, ((ValviRoFragment) pager.pages[0]).listView.getVisibility());
        assertEquals(View.GONE, ((ValviRoFragment) pager.pages[0]).emptyText.getVisibility());
    }

    @Test
    public void leavingWhileTheEmergencyIsSentClosesItsProgress() {
        open();
        EmergencyFragment emergency = emergency();
        emergency.emergencyButton.performClick();
        assertTrue(emergency.progressDialog.isShowing());
        // Pausing while the send is in progress must dismiss the emergency progress dialog.
        screen.pause();
        assertFalse(emergency.progressDialog.isShowing());
        // Resumes so that the pause().stop().destroy() sequence in tearDown starts from a resumed
        // activity.
        screen.resume();
    }

    @Test
    public void theTabsAreTitledByPosition() {
        open();
        assertEquals("Lone worker", pager.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Emergency", pager.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void explainsLocationOnceThenOffersTheSettingsOnce() {
        open();
        // open() is expected to show the location explanation straight away.
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your location", shadowOf(explanation).getTitle().toString());
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the explanation is accepted, a pause and resume must not raise another dialog, so
        // the latest dialog is still the same instance.
        screen.pause().resume();
        assertSame(explanation, ShadowAlertDialog.getLatestAlertDialog());

        // Once the rationale flag is set, the next resume shows the settings dialog, whose title
        // is checked literally. A further resume must not show it again.
        shadowOf(screen.get().getPackageManager()).setShouldShowRequestPermissionRationale(
                "android.permission.ACCESS_FINE_LOCATION", true);
        screen.pause().resume();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Toegang verlenen", shadowOf(settings).getTitle().toString());
        screen.pause().resume();
        assertSame(settings, ShadowAlertDialog.getLatestAlertDialog());
    }
}
