package debug;

/**
 * Whether the app runs in debug mode.
 */
public final class DebugMode {

    public static final DebugMode instance = new DebugMode();

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
