/*
 * Checks the object-details editor. An empty field is refused with an alert and nothing changes on
 * the server. A valid save updates the server's object and closes the screen. A server refusal
 * shows the server's message and keeps the screen open. Each test builds the AlarmObjectDetails
 * locally and passes it as an extra, so the fields start filled whatever the server holds.
 */
package eu.quatelor.x_mobileapp.ui.object.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.gs.installer.R;

import host.Host;
import host.StandIn;
import host.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmObjectEditDetailsActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Before
    public void start() throws Exception {
        Session.signIn("anna@example.com", "alarm123");
    }

    /**
     * The reference picks which server object the save targets; the refusal test passes one that
     * the server answers with an error.
     */
    AlarmObjectEditDetailsActivity open(String reference) {
        AlarmObjectDetails details = new AlarmObjectDetails();
        details.setReference(reference);
        details.setName("Warehouse North");
        details.setAddress("Industrieweg 12");
        details.setPostalCode("3542 AD");
        details.setCity("Utrecht");
        Intent intent = new Intent(Session.app(), AlarmObjectEditDetailsActivity.class)
                .putExtra("PARAM_ALARM_OBJECT_DETAILS", details);
        return Robolectric.buildActivity(AlarmObjectEditDetailsActivity.class, intent).setup().get();
    }

    /**
     * Reads the text of the most recent AlertDialog, which is where both the local check and the
     * server's refusal show their message.
     */
    String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void anAddressIsSavedAndAnEmptyFieldRefused() {
        AlarmObjectEditDetailsActivity screen = open("CL-1002");
        // This is the server's own JSON element, read before and after the save.
        JsonObject stored = standIn.server.state.getAsJsonObject("objects").getAsJsonObject("CL-1002");
        screen.cityEdit.setText("");
        screen.findViewById(R.id.button_save).performClick();
        assertEquals("All fields are required.", message());
        // The city is still unchanged on the server, so the refusal happened before anything was
        // saved.
        assertEquals("Utrecht", stored.get("City").getAsString());

        screen.addressEdit.setText("Havenweg 3");
        screen.cityEdit.setText("Amersfoort");
        screen.findViewById(R.id.button_save).performClick();
        Host.await(screen::isFinishing);
        assertEquals("Havenweg 3", stored.get("Address").getAsString());
        assertEquals("Amersfoort", stored.get("City").getAsString());
    }

    @Test
    public void theServersRefusalKeepsTheScreenOpen() {
        AlarmObjectEditDetailsActivity screen = open("CL-1003");
        // The fields are all filled, so only the server can refuse this save.
        screen.findViewById(R.id.button_save).performClick();
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Unknown object", message());
        assertFalse(screen.isFinishing());
    }
}
