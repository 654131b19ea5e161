// Stand-in for shizhefei's ScrollIndicatorView: a scrollable row of tabs with a bar sliding under
// the selected one and the tab texts restyled as the pager moves.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FrameLayout container;
    private final LinearLayout tabs;
    private View slideView;
    private int barWidth;
    private OnTransitionTextListener transition;
    private OnTabClickListener tabClickListener;
    private int current;
    private float offset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new FrameLayout(context);
        tabs = new LinearLayout(context);
        container.addView(tabs, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        if (slideView != null) container.removeView(slideView);
        // The bar's gravity is never read, so it always sits at the bottom over the tabs in this
        // stub, unlike the library, which places the bar by its gravity, such as above the tabs or
        // behind them.
        slideView = scrollBar.getSlideView();
        ViewGroup.LayoutParams given = slideView.getLayoutParams();
        int height = given != null && given.height > 0 ? given.height
                : (int) (3 * getResources().getDisplayMetrics().density);
        barWidth = given != null && given.width > 0 ? given.width : 0;
        // BOTTOM_FLOAT, the one gravity there is: along the bottom edge, over the tabs.
        container.addView(slideView, new FrameLayout.LayoutParams(barWidth, height, Gravity.BOTTOM | Gravity.START));
        requestLayout();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transition = listener;
        restyle();
    }

    @Override
    public void setTabs(IndicatorViewPager.IndicatorPagerAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, tabs);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (tabClickListener != null) tabClickListener.onTabClick(position);
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        setCurrentItem(Math.min(current, Math.max(adapter.getCount() - 1, 0)));
    }

    @Override
    public void setCurrentItem(int position) {
        current = position;
        offset = 0;
        restyle();
        View tab = tabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        current = position;
        offset = positionOffset;
        restyle();
    }

    @Override
    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        placeSlide();
    }

    private void restyle() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            float selected = i == current ? 1 - offset : i == current + 1 ? offset : 0;
            if (transition != null) transition.onTransition(tabs.getChildAt(i), selected);
            tabs.getChildAt(i).setSelected(selected > 0.5f);
        }
        placeSlide();
    }

    private void placeSlide() {
        View from = tabs.getChildAt(current);
        if (slideView == null || from == null) return;
        View to = tabs.getChildAt(current + 1) != null ? tabs.getChildAt(current + 1) : from;
        float fromWidth = width(from), toWidth = width(to);
        int w = Math.round(fromWidth + (toWidth - fromWidth) * offset);
        if (slideView.getLayoutParams().width != w && w > 0) {
            slideView.getLayoutParams().width = w;
            slideView.requestLayout();
        }
        float fromX = from.getLeft() + (from.getWidth() - fromWidth) / 2;
        float toX = to.getLeft() + (to.getWidth() - toWidth) / 2;
        slideView.setTranslationX(fromX + (toX - fromX) * offset);
    }

    /** The bar's own width when its layout gives one, else the tab's width. */
    private float width(View tab) {
        return barWidth > 0 ? barWidth : tab.getWidth();
    }
}
