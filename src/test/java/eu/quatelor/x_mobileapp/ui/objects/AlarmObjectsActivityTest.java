/*
 * Robolectric tests of AlarmObjectsActivity, run against the StandInServer that the StandIn rule
 * starts fresh for each test. The tests sign in through Session and build the activity. They then
 * check which ObjectDetailHomeActivity intent the app starts and which extras it carries. The last
 * test builds an AlarmObjectsRequest by hand and checks that it yields no follow-up request.
 */
package eu.quatelor.x_mobileapp.ui.objects;

import static host.Session.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.request.AlarmObjectDetailsRequest;
import app.request.AlarmObjectsRequest;
import app.request.RequestExecutor;
import app.result.ServiceObjectListResult;

import com.google.gson.Gson;

import eu.dorrivik.service2.model.ServiceObject;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailHomeActivity;

import host.Host;
import host.StandIn;
import host.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmObjectsActivityTest {
    /**
     * Shared prefix of the detail screen's extra names; each assertion appends a suffix such as
     * OBJECT_REF or AUTH_TYPE.
     */
    static final String KEY = "eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_";
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void aSingleObjectOpensDirectly() {
        Session.signIn("bob@example.com", "secret42");
        Robolectric.buildActivity(AlarmObjectsActivity.class).setup();
        // started() drains the application's queue of started activities until it meets the detail
        // screen, so other screens started on the way are passed over.
        Intent home = started(ObjectDetailHomeActivity.class);
        assertEquals("CL-1003", home.getStringExtra(KEY + "OBJECT_REF"));
        assertEquals("Private", home.getStringExtra(KEY + "AUTH_TYPE"));
        assertEquals("P-7", home.getStringExtra(KEY + "AUTH_REF"));
    }

    @Test
    public void severalObjectsAreListedAndATapOpensOne() {
        Session.signIn("anna@example.com", "alarm123");
        AlarmObjectsActivity screen = Robolectric.buildActivity(AlarmObjectsActivity.class).setup().get();
        // The adapter is set only once the server's reply is handled on the main looper, so the
        // test waits for it before counting rows.
        Host.await(() -> screen.objectList.getAdapter() != null);
        assertEquals(2, screen.objectList.getAdapter().getCount());
        TextView second = (TextView) screen.objectList.getAdapter().getView(1, null, screen.objectList)
                .findViewById(android.R.id.text1);
        assertEquals("Warehouse North", second.getText().toString());
        // Position 1 is the second row, whose title was checked just above, so the started screen
        // must carry that row's object reference.
        screen.objectList.performItemClick(null, 1, 1);
        assertEquals("CL-1002", started(ObjectDetailHomeActivity.class).getStringExtra(KEY + "OBJECT_REF"));
    }

    @Test
    public void aCallersRequestCodeStartsTheObjectForItsResult() {
        Session.signIn("anna@example.com", "alarm123");
        AlarmObjectsActivity screen = Robolectric.buildActivity(AlarmObjectsActivity.class).setup().get();
        // Executes a details request directly with request code 7, so the assertion below can
        // check that the activity starts the object for a result under that same code.
        new RequestExecutor(screen).execute(new AlarmObjectDetailsRequest("Customer", "K-10", "CL-1001", 0, 7), false);
        Host.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        assertEquals(7, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void oneReportedObjectThatIsNotStoredOpensNothing() {
        // No server call: the result holds one ServiceObject parsed from JSON with a single empty
        // AlarmObjects entry, and nextRequest must then give null, so no screen is opened.
        AlarmObjectsRequest request = new AlarmObjectsRequest();
        request.result = new ServiceObjectListResult(200, "OK");
        request.result.serviceObjects.add(new Gson().fromJson("{\"AlarmObjects\":[{}]}", ServiceObject.class));
        request.manager = new RequestExecutor(Session.app());
        assertNull(request.nextRequest());
    }
}
