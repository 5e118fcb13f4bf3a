/*
 * A shared dialog button handler that only closes the dialog. The three static instances carry
 * action codes 0, 1 and 2, named after the button each serves. Every branch of the switch, default
 * included, dismisses the dialog, so the three behave alike.
 */
package app.alarm;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

  public static final DialogDismissListener DISMISS_POSITIVE = new DialogDismissListener(0);
  public static final DialogDismissListener DISMISS_NEUTRAL = new DialogDismissListener(1);
  public static final DialogDismissListener DISMISS_NEGATIVE = new DialogDismissListener(2);

  public final int action;

  public DialogDismissListener(int action) {
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (action) {
      default:
        dialog.dismiss();
        break;
      case 0:
        dialog.dismiss();
        break;
      case 1:
        dialog.dismiss();
        break;
      case 2:
        dialog.dismiss();
        break;
    }
  }
}
