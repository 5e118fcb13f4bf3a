package eu.quatelor.x_mobileapp.ui.object.contact;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/** Offers no cut, copy or paste on a phone number that may not be edited. */
public final class PhoneActionModeCallback implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
