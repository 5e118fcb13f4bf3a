package phone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import eu.quatelor.gs.installer.R;

/**
 * Calls the control room: opens the dialer with its number.
 */
public final class ServiceCallHelper {

    private ServiceCallHelper() {
    }

    /** False when the device has nothing that dials. */
    public static boolean callService(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.fromParts("tel", activity.getString(R.string.alarm_service_phone), null)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
