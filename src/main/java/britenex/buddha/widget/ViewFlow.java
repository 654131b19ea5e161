/*
 * Shows one adapter view at a time, building it afresh on each selection, and goes round the
 * adapter by reducing the position modulo the count. Once startAutoFlow is called, a Runnable that
 * reposts itself advances the selection on the main thread every timeSpan milliseconds. After each
 * change, the attached CircleFlowIndicator gets the shown index and the count. Detaching removes
 * the pending post, so the cycle stops with the view.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows one view of its adapter at a time, going round the adapter's views; started, it moves on
 * to the next every time span, and its indicator shows which one is up.
 */
public class ViewFlow extends FrameLayout {
    private Adapter adapter;
    private CircleFlowIndicator indicator;
    private long timeSpan = 3000;
    /**
     * The raw position, which keeps growing as the flow advances; only setSelection reduces it to
     * an adapter index.
     */
    private int position;
    private final Runnable flow = new Runnable() {
        @Override
        public void run() {
            // The Runnable reposts itself after each step, so one start keeps the flow going until
            // its callbacks are removed.
            setSelection(position + 1);
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        setSelection(0);
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        setSelection(position);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    /**
     * Each selection drops the old child and asks the adapter for a new view with no convertView
     * to reuse.
     */
    public void setSelection(int position) {
        this.position = position;
        removeAllViews();
        // With no adapter or an empty one, nothing is shown and the indicator keeps its last
        // state.
        if (adapter != null && adapter.getCount() > 0) {
            // Example: with 3 items, position 7 shows index 1.
            int index = position % adapter.getCount();
            addView(adapter.getView(index, null, this));
            if (indicator != null) {
                indicator.show(index, adapter.getCount());
            }
        }
    }

    public void startAutoFlow() {
        // Removed first so that calling start twice leaves one loop, not two running at twice the
        // pace.
        removeCallbacks(flow);
        postDelayed(flow, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the repeating post so it does not keep changing a view that is no longer attached.
        removeCallbacks(flow);
        super.onDetachedFromWindow();
    }
}
