package app.attr;

import android.content.Context;
import android.util.TypedValue;

/**
 * Resolves a theme attribute of a context.
 */
public final class AttrResolver {

  private AttrResolver() {
  }

  /** The attribute's value in the context's theme, or null where the theme lacks it. */
  public static TypedValue resolve(Context context, int attr) {
    TypedValue value = new TypedValue();
    return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
  }
}
