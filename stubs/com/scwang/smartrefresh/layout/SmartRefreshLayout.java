// Stand-in for SmartRefreshLayout 1.x: pulling its content down at the top calls the refresh
// listener, pulling up at the end (or scrolling to the end) calls the load-more listener;
// finishRefresh / finishLoadMore end them and let the content slide back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No header or footer view is drawn: the content itself slides by up to twice the trigger
 * distance, whereas the library shows a refresh header and a load-more footer in the space it
 * opens.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final int touchSlop;
    private final float triggerDistance;
    private boolean enableRefresh = true;
    private boolean enableAutoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = () -> {
        View content = getContent();
        if (enableAutoLoadMore && state == IDLE && loadMoreListener != null && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Whether reaching the end of the content starts loading more without a pull. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finish(REFRESHING), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> finish(LOADING), delayed);
        return this;
    }

    private void finish(int running) {
        if (state != running) return;
        state = IDLE;
        settle(0);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void settle(float offset) {
        View content = getContent();
        if (content != null) content.animate().translationY(offset).setDuration(200).start();
    }

    private void startLoadMore() {
        state = LOADING;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || state != IDLE) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && refreshListener != null && !content.canScrollVertically(-1)) {
                state = PULL_DOWN;
            } else if (dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1)) {
                state = PULL_UP;
            }
        }
        return state == PULL_DOWN || state == PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content != null && state == IDLE) {
            // The content did not take the touch itself: watch the gesture here.
            onInterceptTouchEvent(ev);
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        }
        if (content == null || (state != PULL_DOWN && state != PULL_UP)) return super.onTouchEvent(ev);
        float offset = (ev.getY() - downY) / 2;
        offset = state == PULL_DOWN ? Math.max(0, Math.min(offset, 2 * triggerDistance))
                : Math.min(0, Math.max(offset, -2 * triggerDistance));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean reached = Math.abs(offset) >= triggerDistance;
                if (reached && state == PULL_DOWN) {
                    state = REFRESHING;
                    settle(triggerDistance);
                    refreshListener.onRefresh(this);
                } else if (reached) {
                    settle(-triggerDistance);
                    startLoadMore();
                } else {
                    state = IDLE;
                    settle(0);
                }
                break;
        }
        return true;
    }
}
