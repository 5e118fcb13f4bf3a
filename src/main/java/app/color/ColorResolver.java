package app.color;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.attr.AttrResolver;

/**
 * Reads a colour from a theme attribute of a context.
 */
public final class ColorResolver {

  private ColorResolver() {
  }

  /** The colour the attribute names; IllegalArgumentException where the theme lacks it. */
  public static int getColor(Context context, int attr) {
    TypedValue value = AttrResolver.resolve(context, attr);
    if (value == null) {
      throw new IllegalArgumentException("Theme attribute not set: " + attr);
    }
    return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
  }
}
