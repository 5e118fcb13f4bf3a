package android.support.v4.media;

import android.os.Parcel;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's small shared helpers.
 */
public final class a_2 {

  private a_2() {
  }

  /** The field's text. */
  public static String c(EditText field) {
    return field.getText().toString();
  }

  /**
   * Reads the parcel's next list into the given one, with the class loader of its element class,
   * and returns a new empty list for the one read after it.
   */
  @SuppressWarnings("rawtypes")
  public static ArrayList k(Class<?> elementClass, Parcel in, List list) {
    in.readList(list, elementClass.getClassLoader());
    return new ArrayList();
  }

  /** The debug label of a node's multiplier. */
  public static String r(int value) {
    return Integer.toString(value);
  }
}
