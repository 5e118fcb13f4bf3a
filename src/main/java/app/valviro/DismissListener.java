/*
 * Closes its dialog. The location rationale dialog uses it as the cancel button.
 */
package app.valviro;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
