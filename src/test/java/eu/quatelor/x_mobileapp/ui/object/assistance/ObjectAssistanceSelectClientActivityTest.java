/*
 * Checks that the assistance client picker shows the alarm objects that the objects list already
 * stored, without a fresh server answer. It also checks that tapping a row records the chosen
 * object and group in AppConfig.authConfig before the assistance screen starts. The objects screen
 * must load first so that something is stored. The StandIn server is stopped only after that.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import host.Host;
import host.Session;
import host.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ObjectAssistanceSelectClientActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void theStoredObjectsShowAtOnceAndATapAsksAssistanceForOne() {
        Session.signIn("anna@example.com", "alarm123");
        AlarmObjectsActivity objects = Robolectric.buildActivity(AlarmObjectsActivity.class).setup().get();
        // The adapter appears once the objects list has loaded, so this wait ensures its objects
        // are stored before the server goes away.
        Host.await(() -> objects.objectList.getAdapter() != null);
        // no refresh of the list answers, so only the objects stored by the objects list can show
        standIn.server.stop();

        ObjectAssistanceSelectClientActivity screen =
                Robolectric.buildActivity(ObjectAssistanceSelectClientActivity.class).setup().get();
        ObjectAssistanceListFragment list =
                (ObjectAssistanceListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, list.alarmObjectsList.getAdapter().getCount());
        // Position 1 is the second of the two rows, so the reference and group read below belong
        // to that object.
        list.alarmObjectsList.performItemClick(null, 1, 1);
        Session.started(ObjectAssistanceActivity.class);
        assertEquals("CL-1002", AppConfig.authConfig.alarmObjectDetails.getReference());
        assertEquals("K-10", AppConfig.authConfig.groupRef);
    }
}
