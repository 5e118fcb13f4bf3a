package app.reflect;

/**
 * The state a SlotHolder owns.
 */
public final class SlotState {
}
