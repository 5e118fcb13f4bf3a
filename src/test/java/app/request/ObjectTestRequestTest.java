/*
 * Opens the object's home screen as a signed-in customer and waits for its function tiles to load.
 * It then taps the test tile and waits until the server state shows that a test was started for
 * the object.
 */
package app.request;

import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alarm.AlarmListFragmentTest;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailHomeActivity;
import host.Host;
import host.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ObjectTestRequestTest {
    /**
     * Each extra key is this prefix plus a suffix such as AUTH_TYPE.
     */
    static final String EXTRA = "eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_";
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void theTestTileStartsATest() {
        AlarmListFragmentTest.signIn(AlarmListFragmentTest.REF);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ObjectDetailHomeActivity.class)
                .putExtra(EXTRA + "AUTH_TYPE", "Customer").putExtra(EXTRA + "AUTH_REF", "K-10")
                .putExtra(EXTRA + "OBJECT_REF", AlarmListFragmentTest.REF);
        ObjectDetailHomeActivity home = Robolectric.buildActivity(ObjectDetailHomeActivity.class, open).setup().get();
        String test = home.getString(R.string.function_test);
        // The tiles arrive asynchronously, so the test waits for one titled with the function_test
        // string before clicking.
        Host.await(() -> home.functionItems.stream().anyMatch(tile -> tile.title.equals(test)));

        GridView tiles = home.findViewById(R.id.grid_view);
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            // functionItems is read at the grid adapter's positions, so the two must list tiles in
            // the same order.
            if (home.functionItems.get(i).title.equals(test)) {
                tiles.performItemClick(null, i, i);
            }
        }
        JsonObject object = standIn.server.state.getAsJsonObject("objects").getAsJsonObject(AlarmListFragmentTest.REF);
        Host.await(() -> object.has("TestStarted"));
    }
}
