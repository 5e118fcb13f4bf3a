/*
 * Opens the system app-details settings screen for this app from the location rationale dialog,
 * then dismisses the dialog.
 */
package app.valviro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class AppSettingsListener implements DialogInterface.OnClickListener {
    public final EmergencyPagerFragment pager;

    public AppSettingsListener(EmergencyPagerFragment pager) {

        this.pager = pager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (pager.getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package-scheme URI, such as package:<app package>, tells the details-settings
            // action which app to show.
            Uri uri = Uri.fromParts("package", pager.getActivity().getPackageName(), null);
            intent.setData(uri);
            pager.startActivity(intent);
        }
        // Runs even without an activity, so the dialog closes either way.
        dialog.dismiss();
    }


}
