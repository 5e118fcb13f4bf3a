/*
 * Starts the StandInServer on the configured port through Host.server and looks up the app's
 * launcher activity in the package manager. It builds that activity under Robolectric, then prints
 * its action bar title and the visible text of its view tree. The server is stopped in the finally
 * block even when the launch throws.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StandInServer;

/**
 * The README's start: the stand-in server, and the app's launcher under Robolectric (the host);
 * prints what the screen shows. Not a test: run it with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        StandInServer server = Host.server();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launch intent's component names the activity class. The cast below assumes the
            // launcher is an AppCompatActivity with a support action bar.
            Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(type, launch).setup().get();
            System.out.println("== " + screen.getSupportActionBar().getTitle());
            print(screen.findViewById(android.R.id.content));
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE is skipped together with its whole
     * subtree. An empty TextView prints its hint in brackets, and a non-empty one prints its text.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
