package app.core;

import app.service.LocationHolder;

/**
 * What the application offers its screens: the session token, the register-help flag, the
 * location holder, the demo and debug flags and the server URL.
 */
public interface AppComponent {
    void setToken(String token);

    String getToken();

    void hideRegisterHelp();

    LocationHolder getHolder();

    boolean isDemoMode();

    boolean isDebug();

    String getServerUrl();
}
