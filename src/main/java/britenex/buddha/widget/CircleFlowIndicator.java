/*
 * Draws one dot per view of a ViewFlow, with the current dot white and the rest gray. ViewFlow
 * passes the shown index and the count through show, which stores them and asks for a redraw.
 * onDraw then centres the row of dots in the view using only those two numbers and the view's
 * size.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewFlow, the one of the view shown filled.
 */
public class CircleFlowIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;
    private int count;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Package-private and called by ViewFlow with the index already reduced modulo count; a count
     * of zero draws nothing.
     */
    void show(int current, int count) {
        this.current = current;
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot's radius is a quarter of the view's height and dot centres are 4 radii apart,
        // so the row spans (4·count − 2) radii and start is the centre of the first dot. Example:
        // width 200, height 20, count 3 give radius 5, a row of 50, start (200 − 50) / 2 + 5 = 80,
        // and dots at 80, 100 and 120.
        float radius = getHeight() / 4f;
        float start = (getWidth() - (count * 4 - 2) * radius) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * 4 * radius, getHeight() / 2f, radius, paint);
        }
    }
}
