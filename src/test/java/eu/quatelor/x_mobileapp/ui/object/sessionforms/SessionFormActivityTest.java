/*
 * Checks the session form screens against the StandIn server. It covers the list of a session's
 * log lines, the detail screen a tapped line opens, and the add screen that saves a chosen or
 * typed text with the last known location. Setup signs in by calling the REST service's Login
 * directly and sets reference CL-1001, the object whose Log lastLine reads from the server state.
 * openAddScreen reaches the add screen through the list's options menu and waits for the
 * selectable texts to load.
 */
package eu.quatelor.x_mobileapp.ui.object.sessionforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.request.LoginRequest;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.object.log.AlarmObjectLogDetailActivity;
import host.Host;
import host.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SessionFormActivityTest {

    static final String OBJECT = "CL-1001";
    /**
     * The application is kept for building intents, reading strings and setting the location on
     * its holder.
     */
    private final XmobileApplication app = (XmobileApplication) RuntimeEnvironment.getApplication();
    @Rule
    public final StandIn standIn = new StandIn();

    @Before
    public void signInAndOpenTheObject() throws Exception {
        LoginRequest login = new LoginRequest(app);
        login.setEmail("anna@example.com");
        login.setPassword("alarm123");
        XmobileApplication.restService.getService().Login(login).execute();
        AppConfig.authConfig.alarmObjectDetails = new AlarmObjectDetails();
        AppConfig.authConfig.alarmObjectDetails.setReference(OBJECT);
    }

    @Test
    public void listsTheSessionsLinesNewestFirstAndOpensOneWithItsDetails() {
        // The session is given as a log line whose Id and Session are both S1 and is passed to the
        // list as its "model" extra.
        LogLine session = new Gson().fromJson("{\"Id\":\"S1\",\"Session\":\"S1\"}", LogLine.class);
        SessionFormActivity screen = Robolectric.buildActivity(SessionFormActivity.class,
                new Intent(app, SessionFormActivity.class).putExtra("model", session)).setup().get();
        // Lines arrive from the server after setup, so the test waits for the list to fill.
        Host.await(() -> !screen.logLines.isEmpty());
        String[] texts = new String[screen.logLines.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = screen.logLines.get(i).getLogText();
        }
        // All three texts are compared as one string, so both their order and their content must
        // match.
        assertEquals("[Alarm reset, Door opened, Patrol started]", java.util.Arrays.toString(texts));

        // getView builds row 1 itself, and clicking that row view starts the detail screen, whose
        // intent is read next.
        screen.adapter.getView(1, null, screen.listView).performClick();
        AlarmObjectLogDetailActivity detail = Robolectric.buildActivity(AlarmObjectLogDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Door opened", ((TextView) detail.findViewById(R.id.logText)).getText().toString());
        // Row 0 of the detail table holds a text, and row 1 holds an old and a new value.
        TableLayout rows = detail.findViewById(R.id.detailList);
        assertEquals("Back entrance", ((TextView) rows.getChildAt(0).findViewById(R.id.logText)).getText().toString());
        assertEquals("Closed", ((TextView) rows.getChildAt(1).findViewById(R.id.logOld)).getText().toString());
        assertEquals("Open", ((TextView) rows.getChildAt(1).findViewById(R.id.logNew)).getText().toString());
    }

    @Test
    public void savesAChosenTextWithTheLastLocationAndATypedTextButRefusesAnEmptyOne() {
        Location here = new Location("gps");
        here.setLatitude(52.5);
        here.setLongitude(4.9);
        // The location is set before the add screen opens, so the saved line carries it as
        // Position.
        app.getHolder().location = here;

        SessionFormAddLogLineActivity add = openAddScreen();
        // Nothing is chosen or typed yet, so saving shows the error toast.
        add.saveButton.performClick();
        assertEquals(app.getString(R.string.svform_add_logline_error), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.logline_select_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        add.saveButton.performClick();
        Host.await(add::isFinishing);
        // lastLine checks the exact count, so the refused save must add nothing and each accepted
        // save exactly one line.
        JsonObject saved = lastLine(5);
        assertEquals("Key handed over", saved.get("LogText").getAsString());
        assertEquals("S1", saved.get("Session").getAsString());
        assertEquals("52.5", saved.getAsJsonObject("Position").get("Lat").getAsString());

        SessionFormAddLogLineActivity typed = openAddScreen();
        typed.customText.setText("Gate locked");
        typed.saveButton.performClick();
        Host.await(typed::isFinishing);
        assertEquals("Gate locked", lastLine(6).get("LogText").getAsString());
    }

    /** Opens the add screen from the session's list, through its menu item. */
    private SessionFormAddLogLineActivity openAddScreen() {
        LogLine session = new Gson().fromJson("{\"Id\":\"S1\",\"Session\":\"S1\"}", LogLine.class);
        SessionFormActivity list = Robolectric.buildActivity(SessionFormActivity.class,
                new Intent(app, SessionFormActivity.class).putExtra("model", session)).setup().get();
        RoboMenu menu = new RoboMenu(list);
        // Robolectric shows no real options menu, so the menu is built on a RoboMenu and the add
        // item is selected by its id.
        list.onCreateOptionsMenu(menu);
        list.onOptionsItemSelected(menu.findItem(876));
        Intent intent = shadowOf(list).getNextStartedActivity();
        SessionFormAddLogLineActivity add = Robolectric.buildActivity(SessionFormAddLogLineActivity.class, intent).setup().get();
        // The texts load from the server, and the pick dialog needs all three before it is used.
        Host.await(() -> add.logTexts.size() == 3);
        return add;
    }

    /** The object's last log line, once it holds that many. */
    private JsonObject lastLine(int count) {
        // Reads the object's Log straight from the server state.
        JsonArray log = standIn.server.state.getAsJsonObject("objects").getAsJsonObject(OBJECT).getAsJsonArray("Log");
        assertEquals(count, log.size());
        // count - 1 is the last index once the log holds count lines.
        return log.get(count - 1).getAsJsonObject();
    }
}
