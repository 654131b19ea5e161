// Stand-in for TagCloudView: the adapter's views spread over a sphere that turns slowly, the
// nearer ones larger and brighter.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's view, this stub takes no touch, so the sphere only turns on its own and
 * cannot be dragged.
 */
public class TagCloudView extends ViewGroup {
    private float[][] points = new float[0][];
    private double angle;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            angle += 0.01;
            place();
            postDelayed(this, 40);
        }
    };

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        removeAllViews();
        int n = adapter.getCount();
        points = new float[n][];
        for (int i = 0; i < n; i++) {
            addView(adapter.getView(getContext(), i, this));
            // Evenly over the sphere: heights in equal steps, each turned by the golden angle.
            float y = n == 1 ? 0 : 1 - 2f * i / (n - 1);
            float r = (float) Math.sqrt(1 - y * y);
            double a = i * Math.PI * (3 - Math.sqrt(5));
            points[i] = new float[]{(float) (r * Math.cos(a)), y, (float) (r * Math.sin(a))};
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (getWidth() - child.getMeasuredWidth()) / 2;
            int top = (getHeight() - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        place();
    }

    private void place() {
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.75f;
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            float[] p = points[i];
            float x = p[0] * cos + p[2] * sin;
            float z = p[2] * cos - p[0] * sin;
            float near = (z + 3) / 4;
            View child = getChildAt(i);
            child.setTranslationX(x * radius);
            child.setTranslationY(p[1] * radius);
            child.setScaleX(near);
            child.setScaleY(near);
            child.setAlpha(0.3f + 0.7f * (z + 1) / 2);
            child.setTranslationZ(z);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
