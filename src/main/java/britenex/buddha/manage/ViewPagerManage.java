package britenex.buddha.manage;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import britenex.buddha.adapter.PagerFragmentAdapter;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Joins a tab indicator to a pager of fragments.
 */
public class ViewPagerManage {

    /**
     * Shows page start first and keeps offscreenLimit pages on each side alive.
     */
    public void initViewPager(Activity activity, ViewPager viewPager, ScrollIndicatorView indicator,
                  PagerFragmentAdapter adapter, int start, int offscreenLimit) {
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setPageOffscreenLimit(offscreenLimit);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setCurrentItem(start, false);
    }
}
