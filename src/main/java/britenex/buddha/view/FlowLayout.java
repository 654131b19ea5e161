/*
 * Measures its children, then wraps them into rows left to right within the width left after
 * padding. One helper, place, does the wrapping for both onMeasure, where it only sizes, and
 * onLayout, where it also positions, so the two passes agree. The cast in place needs each child
 * to carry MarginLayoutParams, which views inflated into this parent and default params supply.
 * setAdapter rebuilds all children from a list through an ItemView binder.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out in rows, starting a new row where the next one does not fit. setAdapter
 * makes one child per item from an item layout.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(List<T> items, int itemLayout, ItemView<T> itemView) {
        // Each call first removes all children, so it replaces the previous list instead of adding
        // to it.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Inflating with this as the parent, without attaching, gives the view
            // MarginLayoutParams from generateLayoutParams(AttributeSet), which place relies on.
            View view = LayoutInflater.from(getContext()).inflate(itemLayout, this, false);
            // The binder fills each view, with the item's index, before it is added.
            itemView.getCover(items.get(i), new ViewHolder(view), view, i);
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Children are measured first because place reads their measured sizes and margins.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // With 100 px available and three children 40 px wide including margins, the third starts
        // a new row: the content width is 80, and the height is the two row heights added.
        int[] size = place(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), false);
        setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs the same wrapping again with the width actually given, so the children land where
        // onMeasure counted them.
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Runs through the children row by row within maxWidth, laying them out if asked; returns the
     * width and height they take.
     */
    private int[] place(int maxWidth, boolean layout) {
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test means a child wider than maxWidth still goes at the start of a row,
            // alone, instead of pushing the row break on forever.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // Height is the top of the last row plus that row's height; with no children both values
        // are 0.
        return new int[]{width, y + rowHeight};
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Binds one item to its view.
     */
    public abstract static class ItemView<T> {
        public abstract void getCover(T item, ViewHolder viewHolder, View view, int position);
    }

    public static class ViewHolder {
        private final View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            return itemView.findViewById(id);
        }

        /**
         * The view with this id must be a TextView, or the cast throws.
         */
        public void setText(int id, String text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
