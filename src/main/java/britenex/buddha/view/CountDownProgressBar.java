/*
 * Draws a ring arc whose angle runs from 0 to 360 degrees. setDuration starts a ValueAnimator
 * whose updates store the angle in sweep and request a redraw, and onDraw paints that sweep
 * starting at the top. When the animation ends on its own, the listener is called; detaching the
 * view cancels the animator, and a flag stops that cancel from counting as a finish.
 */
package britenex.buddha.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills over a set duration, then calls back.
 */
public class CountDownProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Current arc in degrees, 0 to 360; it stays 0 until setDuration runs.
     */
    private float sweep;
    private ValueAnimator animator;

    public interface OnFinishListener {
        void onFinish();
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp wide, converted to pixels with this view's density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#CCAD52"));
    }

    /** Fills the ring over durationMs and then calls listener once. */
    public void setDuration(int durationMs, final OnFinishListener listener) {
        // With the default accelerate-decelerate interpolator and a duration of 3000 ms, the sweep
        // reaches 180 degrees at 1500 ms.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator.cancel() calls onAnimationCancel and then onAnimationEnd, so
                // without this flag a cancelled count would still report a finish.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling on detach stops redraws on a view that is gone and, through the flag,
            // suppresses onFinish.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the whole stroke inside the view, which would
        // otherwise clip it at the edges.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees starts the arc at twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(bounds, -90, sweep, false, paint);
    }
}
