/*
 * Gives each tab its title from the type of the page at that position in the pager's pages array.
 */
package app.valviro;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import eu.quatelor.gs.installer.R;

public final class TabTitleSetter implements TabLayoutMediator.TabConfigurationStrategy {
    public final EmergencyPagerFragment pager;

    public TabTitleSetter(EmergencyPagerFragment pager) {

        this.pager = pager;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // When pages is null the tab gets no title. A page of any other type also gets no title.
        Fragment[] pages = this.pager.pages;
        if (pages != null) {
            Fragment fragment = pages[position];
            if (fragment instanceof ValviRoFragment)
                tab.setText(R.string.function_valviro);
            if (fragment instanceof EmergencyFragment)
                tab.setText(R.string.title_activity_emergency);
        }
    }

}
