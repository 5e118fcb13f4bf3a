/*
 * Wraps one SlotState that is created with the holder and, being final, is never replaced.
 */
package app.reflect;

public final class SlotHolder {
  public final SlotState state = new SlotState();
}
