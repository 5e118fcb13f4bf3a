package app.pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Shows the given fragments as the pages of a ViewPager2, in array order.
 */
public final class PagerAdapter extends FragmentStateAdapter {

    private final Fragment[] pages;

    public PagerAdapter(Fragment host, Fragment[] pages) {
        super(host);
        this.pages = pages;
    }

    @Override
    public Fragment createFragment(int position) {
        return pages[position];
    }

    @Override
    public int getItemCount() {
        return pages.length;
    }
}
