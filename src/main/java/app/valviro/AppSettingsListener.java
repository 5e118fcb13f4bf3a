package app.valviro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

public final class AppSettingsListener implements DialogInterface.OnClickListener {
    public final EmergencyPagerFragment pager;

    public AppSettingsListener(EmergencyPagerFragment pager) {

        this.pager = pager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment f = this.pager;
        int page = EmergencyPagerFragment.defaultTab;
        if (f.getActivity() != null) {
            Intent candidate = new Intent();
            candidate.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", f.getActivity().getPackageName(), null);
            candidate.setData(uri);
            f.startActivity(candidate);
        }
        dialog.dismiss();
    }


}
