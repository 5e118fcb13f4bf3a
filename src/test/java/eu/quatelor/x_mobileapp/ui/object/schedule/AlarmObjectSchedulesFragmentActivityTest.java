/*
 * Checks that the schedules screen lists the two schedules of object CL-1001. Setup signs in by
 * calling the REST service's Login directly. It then sets a bare AlarmObjectDetails whose
 * reference is the only field the test fills.
 */
package eu.quatelor.x_mobileapp.ui.object.schedule;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.request.LoginRequest;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import host.Host;
import host.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AlarmObjectSchedulesFragmentActivityTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Before
    public void signInAndOpenTheObject() throws Exception {
        LoginRequest login = new LoginRequest(null);
        login.setEmail("anna@example.com");
        login.setPassword("alarm123");
        // execute runs the login call on this thread, so the session exists before the screen
        // opens.
        XmobileApplication.restService.getService().Login(login).execute();
        AppConfig.authConfig.alarmObjectDetails = new AlarmObjectDetails();
        AppConfig.authConfig.alarmObjectDetails.setReference("CL-1001");
    }

    @Test
    public void showsTheObjectsSchedules() {
        AlarmObjectSchedulesFragmentActivity screen =
                Robolectric.buildActivity(AlarmObjectSchedulesFragmentActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.schedules_list);
        // Rows load from the server after setup, so the test waits for both.
        Host.await(() -> list.getCount() == 2);
        // Only characters 0 to 10 of row 0 and characters 20 to 30 of row 1 are compared, so the
        // rest of each row's text can change without failing.
        assertEquals("01 Jul 2026", list.getItemAtPosition(0).toString().substring(0, 11));
        assertEquals("10 Aug 2026", list.getItemAtPosition(1).toString().substring(20, 31));
    }
}
