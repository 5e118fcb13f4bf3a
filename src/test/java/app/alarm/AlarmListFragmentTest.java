/*
 * Drives the alarm list screen against the server state held by the standIn rule. Each test signs
 * in, opens AlarmListActivity and waits for the list, then cancels alarms through real row buttons
 * and dialogs. It checks both what the list shows and how many alarms the server still stores. The
 * last test hands finished requests straight to transform.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.config.AuthConfig;
import app.request.LoadDetailsRequest;
import app.request.PendingAction;
import app.result.AlarmOverviewResult;
import app.result.AppRestResultWrapper;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.object.alarm.AlarmCancelActivity;
import eu.quatelor.x_mobileapp.ui.object.alarm.AlarmListActivity;
import host.Host;
import host.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AlarmListFragmentTest {
    /**
     * The reference that signIn gives the object, and the key of that object in the server state.
     */
    public static final String REF = "CL-1001";
    @Rule
    public final StandIn standIn = new StandIn();
    AlarmListActivity screen;
    AlarmListFragment list;

    /** Signs in and opens the object's alarms, as its alarms tile does. */
    @Before
    public void open() throws Exception {
        signIn(REF);
        screen = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        list = (AlarmListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Tests use alarmAdapter directly, so setup waits until it exists.
        Host.await(() -> list.alarmAdapter != null);
    }

    /** Logs in through the service the login screen uses, then takes the object as the signed-in one. */
    public static void signIn(String reference) {
        host.Session.signIn("anna@example.com", "alarm123");
        // A fresh AuthConfig whose object details carry only the reference marks which object the
        // screens load.
        AppConfig.authConfig = new AuthConfig();
        AppConfig.authConfig.alarmObjectDetails = new AlarmObjectDetails();
        AppConfig.authConfig.alarmObjectDetails.setReference(reference);
    }

    JsonArray stored() {
        // Reads the Alarms array the server keeps for REF, so tests can compare the list with what
        // was actually removed.
        return standIn.server.state.getAsJsonObject("objects").getAsJsonObject(REF).getAsJsonArray("Alarms");
    }

    /** Taps the alarm's cancel button and confirms the dialog that opens. */
    void cancel(String id) {
        for (int i = 0; i < list.alarms.size(); i++) {
            if (list.alarms.get(i).getId().equals(id)) {
                // A fresh row view is built for each match, so its button can be clicked without
                // the list having laid out any rows.
                list.alarmAdapter.getView(i, null, list.alarmList).findViewById(R.id.button_alarm).performClick();
            }
        }
        // Only one confirmation follows the loop, so this helper expects a single alarm with the
        // given id.
        confirm();
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAlarmCancelledIsGoneFromTheList() {
        int shown = list.alarmAdapter.getCount();
        // A1 is cancelled after one confirmation, so the list and the server each lose one alarm.
        cancel("A1");
        Host.await(() -> list.alarmAdapter.getCount() == shown - 1);
        assertEquals(screen.getString(R.string.alarm_cancelled), ShadowToast.getTextOfLatestToast());
        assertEquals(shown - 1, stored().size());
    }

    @Test
    public void aParkedCallIsCancelledOnlyAfterTheSecondConfirmation() {
        int shown = list.alarmAdapter.getCount();
        cancel("A2");
        // The first confirmation of A2 only opens a second dialog with the parked-call warning.
        // The server keeps all its alarms until that dialog is confirmed too.
        assertEquals(screen.getString(R.string.alarm_cancel_parked_call_desc),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(shown, stored().size());
        confirm();
        Host.await(() -> list.alarmAdapter.getCount() == shown - 1);
    }

    @Test
    public void aRefusedCancelShowsTheServersTextWithACallButtonElseTheCancelScreen() {
        // The third stored alarm carries the refusal text the server sends back for A3.
        String text = stored().get(2).getAsJsonObject().get("CancelText").getAsString();
        cancel("A3");
        Host.await(() -> text.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(screen.getString(R.string.alarm_call),
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());

        cancel("A4");
        Host.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlarmCancelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A4", ((AlarmObjectAlarms) next.getParcelableExtra("model")).getId());
        // A4 opens AlarmCancelActivity with itself as the model, and the server still stores 4
        // alarms, so neither A3 nor A4 was removed.
        assertEquals(4, stored().size());
    }

    @Test
    public void handedResultsShowTheRefusalTextAndAnEmptyOverviewBeforeAnyList() {
        PendingAction cancel = new PendingAction();
        cancel.result = new AppRestResultWrapper(200, "OK");
        cancel.result.appRestResult = new Gson().fromJson("{\"ResultCode\":\"1\",\"ResultText\":\"Call the desk\"}",
                AppRestResult.class);
        // ResultCode 1 under HTTP 200 is handled as a refusal, so its ResultText is shown.
        list.transform(cancel);
        assertEquals("Call the desk", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        LoadDetailsRequest load = new LoadDetailsRequest();
        load.result = new AlarmOverviewResult(200, "OK");
        load.result.alarmOverview = new Gson().fromJson("{\"Alarms\":[]}", AlarmObjectOverview.class);
        // With the adapter cleared, an overview with no alarms must show the no-alarms view.
        list.alarmAdapter = null;
        list.transform(load);
        assertEquals(android.view.View.VISIBLE, list.view.findViewById(R.id.no_alarms).getVisibility());
    }
}
