/*
 * Maps SuperRecyclerView's separate switches and loading listener onto one RecyclerMode and one
 * OnBothRefreshListener, so a caller sets a mode, sets a listener and ends any load with
 * stopRefresh.
 */
package britenex.buddha.recyclerviewmanger;

import android.content.Context;
import android.util.AttributeSet;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;

/**
 * A list that calls onRefresh when pulled down at its top and onLoadMore when scrolled to its
 * end, as its mode allows; stopRefresh ends either.
 */
public class RefreshRecyclerView extends SuperRecyclerView {

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(RecyclerMode mode) {
        // TOP turns on only pull-down refresh, BOTTOM only load-more, BOTH turns on both and NONE
        // neither.
        setRefreshEnabled(mode == RecyclerMode.TOP || mode == RecyclerMode.BOTH);
        setLoadMoreEnabled(mode == RecyclerMode.BOTTOM || mode == RecyclerMode.BOTH);
    }

    public void setOnBothRefreshListener(final OnBothRefreshListener listener) {
        // Replaces any loading listener set before. The listener must be non-null, since each
        // callback calls it directly.
        setLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    public void stopRefresh() {
        // Both are ended, so the caller need not track whether a refresh or a load-more was
        // running.
        completeRefresh();
        completeLoadMore();
    }
}
