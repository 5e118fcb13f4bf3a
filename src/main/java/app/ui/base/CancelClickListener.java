/*
 * Dialog button handler that does nothing; the AlertDialog closes itself.
 */
package app.ui.base;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
