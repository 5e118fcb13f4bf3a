package j0;

import android.view.Menu;

import androidx.core.view.MenuCompat;

/**
 * The app's options-menu helper.
 */
public final class g_2 {

  private g_2() {
  }

  /** Shows dividers between the menu's groups, before the items are inflated into it. */
  public static void a(Menu menu) {
    MenuCompat.setGroupDividerEnabled(menu, true);
  }
}
