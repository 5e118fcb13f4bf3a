package eu.quatelor.x_mobileapp;

import debug.DebugMode;

/**
 * Debug-mode checks of the screens.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    /** Whether the app runs in debug mode, the screens' check before their debug output. */
    public static boolean initialize() {
        return isDebugMode();
    }

    public static boolean isDebugMode() {
        return DebugMode.instance.isEnabled();
    }

    /** What the version text gets in debug mode. */
    public static String getBuildSuffix() {
        return "(debug)";
    }
}
