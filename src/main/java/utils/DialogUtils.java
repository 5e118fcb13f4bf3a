/*
 * Shows an alert with the given text and an OK button wired to DismissClickListener. The dialog is
 * not returned, so callers cannot close or observe it.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;

import app.ui.base.DismissClickListener;

public final class DialogUtils {

    private DialogUtils() {
    }

    /** A message with an OK button. */
    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DismissClickListener())
                .show();
    }
}
