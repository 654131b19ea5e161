/*
 * Serves a fixed array of fragments to the indicator's pager, with one centered TextView tab per
 * page whose title is matched by index. The page count comes from fragments, so titles needs at
 * least that many entries, or getViewForTab goes out of range.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * Fragment pages with their titles as the indicator's tabs.
 */
public class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final Context context;
    private final Fragment[] fragments;
    private final String[] titles;

    public PagerFragmentAdapter(FragmentManager fragmentManager, Context context, Fragment[] fragments, String[] titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tab.setGravity(Gravity.CENTER);
        // These values are raw pixels, 30 px on each side, not dp.
        tab.setPadding(30, 0, 30, 0);
        tab.setText(titles[position]);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments[position];
    }
}
