/*
 * Hands the pager a fixed list of fragments by position. FragmentPagerAdapter keeps each created
 * page in memory, and only the page shown is resumed. The list is kept as given, not copied.
 */
package britenex.buddha.activity.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the welcome screen.
 */
public class WelcomeNavigationPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public WelcomeNavigationPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
