// Stand-in for SuperRecyclerView: a RecyclerView that calls onRefresh when pulled down at its
// top and onLoadMore when scrolled to its end, until completeRefresh / completeLoadMore.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class SuperRecyclerView extends RecyclerView {
    private final float triggerDistance;
    private LoadingListener loadingListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY = -1;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true: there is nothing more to load, so the end of the list no longer asks for more. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void completeRefresh() {
        refreshing = false;
        animate().translationY(0).setDuration(200).start();
    }

    public void completeLoadMore() {
        loadingMore = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && loadMoreEnabled && !loadingMore && !refreshing && !noMore
                && loadingListener != null && !canScrollVertically(1)) {
            // No loading row appears at the end of the list in this stub, unlike the library,
            // which shows a footer while more items load.
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A row may take the down event; the pull is measured from here all the same.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getRawY();
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!refreshEnabled || refreshing || loadingListener == null) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates: the list itself moves while pulled.
                float pull = (e.getRawY() - downY) / 2;
                if (downY >= 0 && pull > 0 && !canScrollVertically(-1)) {
                    // In this stub the whole list slides down and no refresh header is drawn,
                    // unlike the library, which pulls a header row with its progress into view
                    // above the items.
                    setTranslationY(Math.min(pull, 2 * triggerDistance));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (getTranslationY() >= triggerDistance) {
                    refreshing = true;
                    animate().translationY(triggerDistance).setDuration(200).start();
                    loadingListener.onRefresh();
                    return true;
                } else if (getTranslationY() > 0) {
                    animate().translationY(0).setDuration(200).start();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
