package android.support.v4.media;

/**
 * The app's small shared helpers.
 */
public final class a_2 {

  private a_2() {
  }

  /** The debug label of a node's multiplier. */
  public static String r(int value) {
    return Integer.toString(value);
  }
}
