package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.robolectric.RuntimeEnvironment;

/** Signing in through the app's LOGIN action, and the screens the app starts. */
public final class Session {

    private Session() {
    }

    public static XmobileApplication app() {
        return (XmobileApplication) RuntimeEnvironment.getApplication();
    }

    public static void signIn(String email, String password) {
        Intent login = new Intent(app(), AuthenticationIntentService.class)
                .setAction("eu.quatelor.x_mobileapp.services.apprest.action.LOGIN")
                .putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME", email)
                .putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD", password);
        AuthenticationIntentService.enqueueWork(app(), login);
        Host.await(() -> app().signedIn);
    }

    /** Waits for the app to start a screen of that type, passing over the others it started. */
    public static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        Host.await(() -> {
            for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
