/*
 * Adds one push notification to an account's server JSON, logs in through the login screen, and
 * checks that the notification screen lists it. It then checks that deleting returns to the
 * objects screen, empties the account's notification list, and leaves the device's push identifier
 * stored on the account. The test keeps the account object from before the login and reads it
 * again afterwards, so those checks rely on the server changing that same object.
 */
package eu.quatelor.x_mobileapp.ui.general.notifications;

import static host.Session.started;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.config.AppConfig;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import host.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void aNotificationIsShownAfterLoginThenDeleted() {
        JsonObject account = standIn.server.accounts().getAsJsonObject("anna@example.com");
        JsonObject pushed = new JsonObject();
        pushed.addProperty("Created", 1700000000000L);
        pushed.addProperty("Text", "Your contact list was changed");
        // Any existing PushNotifications array is replaced, so the list holds exactly this one
        // entry.
        account.add("PushNotifications", new JsonArray());
        account.getAsJsonArray("PushNotifications").add(pushed);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.email.setText("anna@example.com");
        login.password.setText("alarm123");
        login.findViewById(R.id.accountSubmit).performClick();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class,
                started(NotificationActivity.class)).setup().get();
        // Measuring and laying out the list creates its rows; without it, getChildAt(0) would
        // return null.
        screen.notificationList.measure(0, 0);
        screen.notificationList.layout(0, 0, 400, 800);
        assertEquals("Your contact list was changed",
                ((TextView) screen.notificationList.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        screen.findViewById(R.id.buttonDelete).performClick();
        started(AlarmObjectsActivity.class);
        assertEquals(0, account.getAsJsonArray("PushNotifications").size());
        // The expected identifier comes from AppConfig using the login screen as context and must
        // match what the account holds after the delete.
        assertEquals(AppConfig.getPushIdentifier(login), account.get("PushIdentifier").getAsString());
    }
}
