/*
 * Opens the private shared preferences named "xmobile", so every caller uses the same store.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public final class PreferencesHelper {

    private PreferencesHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("xmobile", Context.MODE_PRIVATE);
    }
}
