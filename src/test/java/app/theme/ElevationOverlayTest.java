/*
 * Builds an ElevationOverlay from the application context wrapped in a chosen theme, then checks
 * the flag and the colours it reads from that theme. The MaterialComponents theme turns the
 * overlay on with its overlay and surface colours, and the app's own theme leaves it off with a
 * white surface. Both tests go through overlay(), so the theme resource is the only input that
 * differs.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import eu.quatelor.gs.installer.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElevationOverlayTest {

  /**
   * Wrapping the application in a ContextThemeWrapper lets each test pick a theme without starting
   * an activity.
   */
  private ElevationOverlay overlay(int theme) {
    return new ElevationOverlay(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme));
  }

  @Test
  public void darkThemeEnablesTheOverlayWithItsColours() {
    ElevationOverlay dark = overlay(R.style.Theme_MaterialComponents);
    assertTrue(dark.elevationEnabled);
    assertEquals(0xFFFFFFFF, dark.overlayColor);
    assertEquals(0xFF121212, dark.surfaceColor);
  }

  @Test
  public void lightThemeLeavesItOff() {
    ElevationOverlay light = overlay(R.style.AppTheme);
    assertFalse(light.elevationEnabled);
    assertEquals(0xFFFFFFFF, light.surfaceColor);
  }
}
