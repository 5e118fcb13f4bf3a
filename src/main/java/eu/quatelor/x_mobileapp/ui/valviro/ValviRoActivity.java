/*
 * Hosts an EmergencyPagerFragment in the layout's pager container, below a header with an empty
 * title.
 */
package eu.quatelor.x_mobileapp.ui.valviro;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import eu.quatelor.gs.installer.R;

import app.valviro.EmergencyPagerFragment;

import app.ui.base.BaseActivity;

public class ValviRoActivity extends BaseActivity {

    @Override
    public final void initialize(Bundle savedInstanceState) {

        setupHeaderText(R.layout.activity_valviro, "");
        // The fragment is added only when there is no saved state, because after recreation the
        // fragment manager restores the existing one and a second add would duplicate it.
        if (savedInstanceState == null) {

            EmergencyPagerFragment fragment = new EmergencyPagerFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(R.id.fragement_valviro_pager, fragment, null).commit();
        }


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
