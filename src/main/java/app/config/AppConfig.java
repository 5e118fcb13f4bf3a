package app.config;

import android.content.Context;

import java.util.UUID;

import app.prefs.PreferencesHelper;

/**
 * The server settings, and the signed-in object's configuration.
 */
public class AppConfig {

    /** The server settings in use; ServerURL comes from the setting "xmobile.server". */
    public static AppConfig current = new AppConfig();

    /** The signed-in object. */
    public static AuthConfig authConfig = new AuthConfig();

    public String ServerURL = System.getProperty("xmobile.server", "http://localhost:8080/");
    public String AppType = "client";
    public AuthConfig defaultAuth = new AuthConfig();

    /** This installation's push identifier, made once and kept in the preferences. */
    public static String getPushIdentifier(Context context) {
        String id = PreferencesHelper.getPreferences(context).getString("PushIdentifier", null);
        return id != null ? id : UUID.randomUUID().toString();
    }
}
