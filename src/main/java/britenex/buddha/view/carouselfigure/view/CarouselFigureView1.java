package britenex.buddha.view.carouselfigure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A banner pager that turns to the next page every few seconds and wraps round to the first.
 */
public class CarouselFigureView1 extends ViewPager {
    private static final int INTERVAL_MS = 3000;
    private int count;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public CarouselFigureView1(Context context) {
        super(context);
    }

    public CarouselFigureView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How long one page turn takes, in milliseconds. */
    public void setViewPagerSpeed(final int durationMs) {
        try {
            // ViewPager has no setter for its scroll duration: its Scroller is replaced by one that
            // always takes durationMs.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the pages and starts turning them when there is more than one. */
    public void setCarouselFigureView(PagerAdapter adapter, int count) {
        this.count = count;
        setAdapter(adapter);
        removeCallbacks(turnPage);
        postDelayed(turnPage, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getAdapter() != null) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, INTERVAL_MS);
        }
    }
}
