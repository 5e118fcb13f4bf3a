package app.phone;

import android.app.Activity;

import phone.ServiceCallHelper;

/**
 * Phone calls started from the alarm list.
 */
public final class PhoneCalls {

    private PhoneCalls() {
    }

    /** Calls the control room about an alarm it would not cancel; false when nothing dials. */
    public static boolean startCall(Activity activity) {
        return ServiceCallHelper.callService(activity);
    }
}
