package biometric;

import android.content.Context;

import app.prefs.PreferencesHelper;

/** Whether biometric unlock is on, kept in the preferences per server key. */
public final class BiometricHelper {

    private BiometricHelper() {
    }

    public static boolean isEnabled(Context context, String serverKey) {
        return PreferencesHelper.getPreferences(context).getBoolean("biometric-" + serverKey, false);
    }

    public static void setEnabled(Context context, boolean enabled, String serverKey) {
        PreferencesHelper.getPreferences(context).edit().putBoolean("biometric-" + serverKey, enabled).apply();
    }
}
