/*
 * Tests the assistance screen for a signed-in object. Choosing a service may ask for extra text
 * and starts a countdown, after which the request is sent with the last known position. Cancelling
 * sends nothing, and the call-contact button leads to a contact list whose entry starts a phone
 * call. open signs in through AlarmListFragmentTest, waits for the service list's adapter, and
 * shortens countdownSeconds to 1. started reads the object's StartedServices from the rule's
 * server state and returns an empty array until one exists.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.alarm.AlarmListFragmentTest;
import eu.quatelor.gs.installer.R;
import host.Host;
import host.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ObjectAssistanceActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();
    ObjectAssistanceActivity screen;

    @Before
    public void open() throws Exception {
        AlarmListFragmentTest.signIn(AlarmListFragmentTest.REF);
        screen = Robolectric.buildActivity(ObjectAssistanceActivity.class).setup().get();
        Host.await(() -> screen.supportedServicesList.getAdapter() != null);
        // Set after loading and before any service is chosen, so every countdown a test starts
        // lasts one second.
        screen.countdownSeconds = 1;
    }

    JsonArray started() {
        JsonObject object = standIn.server.state.getAsJsonObject("objects").getAsJsonObject(AlarmListFragmentTest.REF);
        return object.has("StartedServices") ? object.getAsJsonArray("StartedServices") : new JsonArray();
    }

    void choose(int service) {
        // Asks the adapter for the row view at that position and clicks it, as a tap on the list
        // would.
        screen.supportedServicesList.getAdapter().getView(service, null, screen.supportedServicesList).performClick();
    }

    /** Lets the countdown run out: it keeps wall-clock time. */
    static void runFor(long millis) throws InterruptedException {
        // Each turn advances the main looper by 50 ms and sleeps 50 ms of real time, so
        // runFor(1500) takes about 30 turns and moves both clocks past a one-second countdown.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void assistanceIsSentAfterTheCountdownWithTheExtraTextAndTheLastPosition() throws Exception {
        // Permission and a GPS last-known position are set before a service is chosen, so the
        // request can carry latitude 52.37.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.37);
        here.setLongitude(4.89);
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        choose(1);
        // Service 1 asks for extra text, so its input container shows before any countdown.
        assertEquals(View.VISIBLE, screen.extraTextContainer.getVisibility());
        screen.extraTextField.setText("Window broken at the back");
        screen.addExtraTextButton.performClick();
        // Adding the text sends nothing yet; the request waits for the countdown to run out.
        assertEquals(0, started().size());
        runFor(1500);
        Host.await(() -> screen.getString(R.string.alert_message_assistance_request_send)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

        JsonObject sent = started().get(0).getAsJsonObject();
        // The sent entry is for service S2, the one at index 1; the label comes with that service
        // and the text from the field.
        assertEquals("S2", sent.get("ServiceId").getAsString());
        // The latitude is compared as a string, so it must be stored as exactly 52.37.
        assertEquals("52.37", sent.getAsJsonObject("Position").get("Lat").getAsString());
        assertEquals("What happened?", sent.getAsJsonObject("ExtraText").get("Label").getAsString());
        assertEquals("Window broken at the back", sent.getAsJsonObject("ExtraText").get("Text").getAsString());
    }

    @Test
    public void aCancelledCountdownSendsNothing() throws Exception {
        choose(0);
        // Service 0 goes straight to the countdown, with no extra-text step.
        assertEquals(View.VISIBLE, screen.countdownButton.getVisibility());
        screen.cancelButton.performClick();
        // Running past the countdown after cancelling shows no request goes out late.
        runFor(1500);
        assertEquals(0, started().size());
        // After cancelling, the service list is shown again.
        assertEquals(View.VISIBLE, screen.supportedServicesList.getVisibility());
    }

    @Test
    public void aContactIsCalled() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE granted, the button starts the contact screen, which is then built from
        // that Intent.
        screen.callContactButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        ObjectAssistanceCallContactActivity contacts =
                Robolectric.buildActivity(ObjectAssistanceCallContactActivity.class, next).setup().get();
        Host.await(() -> contacts.contactsListView.getAdapter() != null);

        // Clicking the first contact starts ACTION_CALL with that contact's number as a tel: URI.
        contacts.contactsListView.performItemClick(null, 0, 0);
        Intent call = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0612345678", call.getDataString());
    }
}
