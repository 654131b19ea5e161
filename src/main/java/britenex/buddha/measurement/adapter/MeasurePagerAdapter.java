/*
 * Serves a list of MeasureItemFragment pages to a ViewPager and swaps in a new list on demand.
 * replaceFragments removes the old fragments from the FragmentManager and forces that removal to
 * run before it stores the new list and notifies the pager. Because getItemPosition returns
 * POSITION_NONE, the pager drops every current page and calls getItem again for each position.
 */
package britenex.buddha.measurement.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import britenex.buddha.measurement.fragment.MeasureItemFragment;

import java.util.List;

public class MeasurePagerAdapter extends FragmentStatePagerAdapter {

    private List<MeasureItemFragment> fragments;
    private FragmentManager fragmentManager;

    public MeasurePagerAdapter(FragmentManager fm, List<MeasureItemFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    /**
     * executePendingTransactions finishes the removal before the pager re-queries its pages. When
     * the old list is null, the removal is skipped and the new list is simply installed.
     */
    public void replaceFragments(List<MeasureItemFragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
            this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
