/*
 * Hosts a ViewPager and moves it one page forward every TURN_EVERY_MS on the main looper, wrapping
 * from the last page back to index 0. A single Runnable reposts itself. Setting pages and
 * reattaching both cancel and repost it so only one chain runs. Detaching cancels it.
 */
package britenex.buddha.view.carouselfigure.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A carousel: its pages turn by themselves every few seconds, from the last back to the first.
 */
public class CarouselFigureView extends FrameLayout {
    private static final long TURN_EVERY_MS = 4000;
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int count;
    private int speed;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                // With count 3 the pages go 0, 1, 2, 0. Here speed only chooses between smooth
                // scrolling (above 0) and an instant jump. With one page or none nothing turns,
                // but the timer keeps rescheduling.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, speed > 0);
            }
            handler.postDelayed(this, TURN_EVERY_MS);
        }
    };

    public CarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** How long a page turn takes, in milliseconds (0 turns at once). */
    public void setViewPagerSpeed(int speed) {
        this.speed = speed;
    }

    public void setCarouselFigureView(PagerAdapter adapter, int count) {
        this.count = count;
        pager.setAdapter(adapter);
        // Cancelling first stops repeated calls from starting a second chain of turns.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURN_EVERY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pager.getAdapter() != null) {
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, TURN_EVERY_MS);
        }
    }
}
