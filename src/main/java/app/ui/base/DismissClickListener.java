/*
 * No-op button handler; the AlertDialog itself closes when the button is clicked.
 */
package app.ui.base;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
