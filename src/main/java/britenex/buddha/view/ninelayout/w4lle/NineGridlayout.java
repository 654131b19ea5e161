/*
 * Places up to MAX child views in equal square cells separated by gap. setAdapter rebuilds the
 * children from the adapter and ties each tap to the listener along with its index. onMeasure and
 * onLayout then work out cell size and column count from the current number of children.
 */
package britenex.buddha.view.ninelayout.w4lle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Up to nine pictures in square cells, three to a row (two for four pictures); a tap on one is
 * reported with its index.
 */
public class NineGridlayout extends ViewGroup {
    private static final int MAX = 9;
    private final int gap;
    private OnItemClickListerner listener;

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListerner(OnItemClickListerner listener) {
        this.listener = listener;
    }

    public void setAdapter(NineGridAdapter adapter) {
        removeAllViews();
        // Items past the ninth are dropped. The listener field is read at tap time, so it may be
        // set before or after the adapter.
        for (int i = 0; i < Math.min(adapter.getCount(), MAX); i++) {
            final int index = i;
            View cell = adapter.getView(i, null);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, index);
                    }
                }
            });
            addView(cell);
        }
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // A cell is always a third of the width minus two gaps, even with two columns; width 1000
        // with gap 12 gives 325.
        return (width - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Ceiling division: 5 children in 3 columns need 2 rows, and 4 children in 2 columns need
        // 2.
        int rows = (getChildCount() + columns() - 1) / columns();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // With no children the height is 0; otherwise it is the rows of cells plus the gaps
        // between them.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % columns()) * (cell + gap);
            int top = (i / columns()) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
