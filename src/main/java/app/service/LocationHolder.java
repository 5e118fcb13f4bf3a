/*
 * Keeps the latest device location and passes each update on to its own listener interface.
 * isLocationEnabled both checks and, on its first true answer, starts updates on the main looper
 * from whichever of the GPS and network providers are on. It also seeds the location from a last
 * known fix. Later fixes arrive through onLocationChanged, which replaces the location and tells
 * each listener.
 */
package app.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import eu.quatelor.x_mobileapp.XmobileApplication;

/**
 * The device's last location, the listeners told of each new one, and the location permission
 * and enabled checks.
 */
public class LocationHolder implements android.location.LocationListener {

    public interface LocationListener {
        void onLocationChanged(Location location);
    }

    /**
     * Null until a last known fix or an update arrives; each update replaces it.
     */
    public Location location;
    /**
     * Null until a caller sets it; while it is null, updates are stored but no one is told.
     */
    public List<LocationListener> listeners;
    /**
     * Set once any provider is found enabled and never cleared, so updates are requested in one
     * call at most.
     */
    private boolean updating;

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(XmobileApplication.instance,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether location can be had: the permission is granted and a provider is on. Once it can,
     * updates are requested, so location follows the device.
     */
    public boolean isLocationEnabled() {
        if (!hasLocationPermission()) {
            return false;
        }
        LocationManager manager = (LocationManager) XmobileApplication.instance.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                enabled = true;
                if (!updating) {
                    // Updates come no more often than every 10 seconds and only after at least 10
                    // metres of movement, and are delivered on the main thread.
                    manager.requestLocationUpdates(provider, 10000L, 10f, this, Looper.getMainLooper());
                    Location last = manager.getLastKnownLocation(provider);
                    // An earlier fix is kept; with both providers on, the GPS fix wins because it
                    // is read first.
                    if (last != null && location == null) {
                        location = last;
                    }
                }
            }
        }
        // Example: with GPS off and network on, enabled and updating both become true and only
        // network updates start; a later call with GPS on starts no GPS updates.
        updating |= enabled;
        return enabled;
    }

    /** Asks the screen in front for the location permission. */
    public void requestLocationPermission() {
        // With no screen in front, nothing is requested.
        Activity activity = XmobileApplication.instance.currentActivity;
        if (activity != null) {
            // Uses request code 1; the answer goes to that activity's permission result callback.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        if (listeners != null) {
            // Iterates a copy, so a listener may remove itself while being told.
            for (LocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        }
    }

    /**
     * Required by the platform interface; this and both provider callbacks below ignore the
     * change.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
