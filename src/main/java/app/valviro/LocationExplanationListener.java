/*
 * Handles the OK button of the one-time location explanation dialog: it saves that the explanation
 * was shown and then asks the location holder to request the location permission.
 */
package app.valviro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.prefs.PreferencesHelper;

public final class LocationExplanationListener implements DialogInterface.OnClickListener {
    public final EmergencyPagerFragment pager;
    public final Activity activity;

    public LocationExplanationListener(EmergencyPagerFragment pager, Activity activity) {

        this.pager = pager;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // The flag is saved before the request, so the next handlePermissions call skips the
        // explanation even if the user denies the permission.
        SharedPreferences pref = PreferencesHelper.getPreferences(this.activity);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("eu.quatelor.app.xmobile.permissions.valviro.PREF_DID_SHOW_LOCATION_PERMISSION_EXPLANATION", true);
        edit.apply();

        this.pager.locationTracker.requestLocationPermission();
    }
}
