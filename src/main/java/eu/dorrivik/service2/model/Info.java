/*
 * Collects the device model, OS release and app version from the Android runtime at construction.
 * The app type and OS are set afterwards through setters, and all five fields carry SerializedName
 * keys for Gson.
 */
package eu.dorrivik.service2.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

/**
 * The device and app a request comes from.
 */
public class Info {

    @SerializedName("AppType")
    private String mAppType;

    @SerializedName("AppOS")
    private String mAppOS;

    @SerializedName("Device")
    private String mDevice;

    @SerializedName("OsVersion")
    private String mOsVersion;

    @SerializedName("AppVersion")
    private String mAppVersion;

    public Info(final Context context) {
        mDevice = Build.MODEL;
        mOsVersion = Build.VERSION.RELEASE;
        try {
            // If the package manager cannot find this package, the exception is swallowed and the
            // app version stays null.
            mAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public void setAppType(final String appType) {
        this.mAppType = appType;
    }

    public void setAppOS(final String appOS) {
        this.mAppOS = appOS;
    }
}
