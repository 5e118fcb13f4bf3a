/*
 * Opens an object's home screen, signed in as a known account, with the authorisation type,
 * authorisation reference and object reference passed as extras. It checks the function grid,
 * header, title, the further details loaded into LocationCache, and the screens two tiles lead to.
 * openHome waits until the activity has filled functionItems, so the grid and header are read
 * after the details arrived. The other tests check that the title survives when
 * AppConfig.authConfig is emptied, and that a recreated activity loads its object again.
 */
package eu.quatelor.x_mobileapp.ui.object;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectEditDetailsActivity;

import functions.FunctionItem;

import app.config.AppConfig;
import app.config.AuthConfig;
import app.request.AlarmObjectDetailsRequest;
import app.result.AlarmDetailsResult;

import eu.quatelor.x_mobileapp.ui.object.sessionforms.SessionFormActivity;
import host.Host;
import host.StandIn;
import host.Session;
import location.LocationCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ObjectDetailHomeActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    static ActivityController<ObjectDetailHomeActivity> openHome() {
        Session.signIn("anna@example.com", "alarm123");
        // All three extras share this prefix, and the activity must read them under these exact
        // full keys.
        String key = "eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_";
        Intent intent = new Intent(Session.app(), ObjectDetailHomeActivity.class).putExtra(key + "AUTH_TYPE", "Customer")
                .putExtra(key + "AUTH_REF", "K-10").putExtra(key + "OBJECT_REF", "CL-1001");
        ActivityController<ObjectDetailHomeActivity> controller = Robolectric.buildActivity(ObjectDetailHomeActivity.class, intent).setup();
        // setup() returns before the details come back, so waiting for a non-empty list keeps the
        // test from reading an empty grid.
        Host.await(() -> !controller.get().functionItems.isEmpty());
        return controller;
    }

    @Test
    public void theGridHasATileForEachGrantedFunction() {
        // Clearing the cache first makes the later wait show that this screen filled it, not an
        // earlier test.
        LocationCache.instance = null;
        ObjectDetailHomeActivity screen = openHome().get();

        List<String> titles = new ArrayList<>();
        for (FunctionItem item : screen.gridAdapter.items) {
            titles.add(item.title);
        }
        // alarms, overtime and contacts are not granted as tiles
        assertEquals(List.of("State", "Test", "Log"), titles);
        assertEquals("Bakery De Korenbloem", ((TextView) screen.findViewById(R.id.header_name)).getText().toString());
        assertEquals("Client CL-1001", screen.getSupportActionBar().getTitle().toString());
        // the further details bring the object's contact texts
        Host.await(() -> LocationCache.instance != null && LocationCache.instance.contactTexts != null);
        assertEquals("Call the contacts in the order of the list.",
                LocationCache.instance.contactTexts.contactTexts.getResultText());
        assertEquals("The alarm system is serviced on Monday.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // the state tile edits the object's details
        ((GridView) screen.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        AlarmObjectDetails edited = Session.started(AlarmObjectEditDetailsActivity.class)
                .getParcelableExtra("PARAM_ALARM_OBJECT_DETAILS");
        assertEquals("CL-1001", edited.getReference());

        // the log tile lists the object's log
        ((GridView) screen.findViewById(R.id.grid_view)).performItemClick(null, 2, 2);
        SessionFormActivity log = Robolectric.buildActivity(SessionFormActivity.class,
                Session.started(SessionFormActivity.class)).setup().get();
        Host.await(() -> log.logLines.size() == 4);
    }

    @Test
    public void detailsHandedOnWhileTheSessionHoldsNoneStillTitleTheHome() {
        ObjectDetailHomeActivity screen = openHome().get();
        // A finished details request is built by hand, carrying the details taken from the config
        // before AppConfig.authConfig is replaced by a new AuthConfig. transform must therefore
        // title the screen from the request alone.
        AlarmObjectDetailsRequest request = new AlarmObjectDetailsRequest("Customer", "K-10", "CL-1001", 0);
        request.result = new AlarmDetailsResult(200, "OK");
        request.result.alarmDetails = AppConfig.authConfig.alarmObjectDetails;
        AppConfig.authConfig = new AuthConfig();
        screen.transform(request);
        assertEquals("Client CL-1001", screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aRecreatedHomeKeepsItsObject() {
        ActivityController<ObjectDetailHomeActivity> controller = openHome();
        // recreate destroys the activity and builds a new instance, which must load its object
        // again, so functionItems is awaited once more.
        controller.recreate();
        ObjectDetailHomeActivity screen = controller.get();
        Host.await(() -> !screen.functionItems.isEmpty());
        assertEquals("Bakery De Korenbloem", ((TextView) screen.findViewById(R.id.header_name)).getText().toString());
    }
}
