// Stand-in for shizhefei's IndicatorViewPager: joins an Indicator and a ViewPager, so tapping a
// tab turns the page and turning a page moves the tab selection.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IndicatorViewPager {
    private final Indicator indicator;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener pageChangeListener;
    private int current;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnTabClickListener(position -> viewPager.setCurrentItem(position, true));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        int pre = current;
        current = position;
        indicator.setCurrentItem(position);
        if (pageChangeListener != null) pageChangeListener.onIndicatorPageChange(pre, position);
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        adapter.owner = this;
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicator.setTabs(adapter);
        current = viewPager.getCurrentItem();
        indicator.setCurrentItem(current);
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
        if (current != viewPager.getCurrentItem()) select(viewPager.getCurrentItem());
        else indicator.setCurrentItem(current);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /** What both adapters give: the page count, a view per tab, and the pages for the ViewPager. */
    public abstract static class IndicatorPagerAdapter {
        IndicatorViewPager owner;

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        abstract PagerAdapter getPagerAdapter();

        public void notifyDataSetChanged() {
            getPagerAdapter().notifyDataSetChanged();
            if (owner != null) owner.indicator.setTabs(this);
        }
    }

    /** Pages are plain views. */
    public abstract static class IndicatorViewPagerAdapter extends IndicatorPagerAdapter {
        /**
         * getViewForPage always gets a null convertView here, so page views are never reused as
         * they are in the library's recycling adapter.
         */
        private final PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getViewForPage(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return IndicatorViewPagerAdapter.this.getItemPosition(object);
            }
        };

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        PagerAdapter getPagerAdapter() {
            return pages;
        }
    }

    /** Pages are fragments. */
    public abstract static class IndicatorFragmentPagerAdapter extends IndicatorPagerAdapter {
        private final PagerAdapter pages;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pages = new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract Fragment getFragmentForPage(int position);

        @Override
        PagerAdapter getPagerAdapter() {
            return pages;
        }
    }
}
