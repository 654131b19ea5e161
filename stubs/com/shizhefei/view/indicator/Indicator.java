// Stand-in for shizhefei's Indicator: a row of tabs that IndicatorViewPager keeps in step with
// its ViewPager.
package com.shizhefei.view.indicator;

public interface Indicator {
    /** Rebuilds the tabs, one per page of the adapter. */
    void setTabs(IndicatorViewPager.IndicatorPagerAdapter adapter);

    void setCurrentItem(int position);

    void onPageScrolled(int position, float positionOffset);

    void setOnTabClickListener(OnTabClickListener listener);

    interface OnTabClickListener {
        void onTabClick(int position);
    }
}
