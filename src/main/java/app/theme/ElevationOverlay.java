/*
 * Reads the theme's elevation overlay settings once, at construction: whether the overlay is
 * enabled, the overlay and surface colors resolved from theme attributes, and the display density.
 * All fields are final, so a change of theme needs a new instance.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import eu.quatelor.gs.installer.R;

import app.attr.AttrResolver;
import app.color.ColorResolver;

public final class ElevationOverlay {

  public final boolean elevationEnabled;
  public final int overlayColor;
  public final int surfaceColor;
  public final float density;

  public ElevationOverlay(Context context) {
    TypedValue elevationOverlayEnabled =
      AttrResolver.resolve(context, R.attr.elevationOverlayEnabled);
    // Enabled only when the attribute resolves as a boolean with nonzero data; a missing
    // attribute leaves it disabled.
    this.elevationEnabled =
      elevationOverlayEnabled != null
        && elevationOverlayEnabled.type == TypedValue.TYPE_INT_BOOLEAN
        && elevationOverlayEnabled.data != 0;

    this.overlayColor = ColorResolver
      .getColor(context, R.attr.elevationOverlayColor);
    this.surfaceColor = ColorResolver
      .getColor(context, R.attr.colorSurface);

    // Density is pixels per dp; a value of 2.0 means a 4 dp elevation spans 8 px.
    this.density = context.getResources()
      .getDisplayMetrics().density;
  }

}
