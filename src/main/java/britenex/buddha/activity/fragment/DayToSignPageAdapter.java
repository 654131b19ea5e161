/*
 * Serves pages from a list held by reference: getItem and getCount read it directly. setFragments
 * swaps the list and notifies the pager, and because getItemPosition answers POSITION_NONE, every
 * existing page is dropped and built again from the new list. Only the page on screen is resumed.
 */
package britenex.buddha.activity.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** The daily sign pictures, one page each; setFragments replaces them all. */
public class DayToSignPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Replaced as a whole by setFragments, never copied or edited here.
     */
    private List<? extends Fragment> fragments;

    public DayToSignPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** Pages are rebuilt on every change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
