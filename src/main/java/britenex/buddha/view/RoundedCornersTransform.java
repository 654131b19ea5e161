/*
 * Cuts the image to a rounded rectangle the size of the view, using a corner radius given in dp
 * and stored in pixels.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose corners are cut round.
 */
public class RoundedCornersTransform extends ImageView {
    private final Path path = new Path();
    private float radius;

    public RoundedCornersTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param radius in dp
     */
    public void setRadius(int radius) {
        // For example, 8 dp at density 2 gives a 16 px radius. The invalidate call redraws the
        // view with the new clip.
        this.radius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is painted only inside the rounded
        // path. A radius of 0 leaves the corners square.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
