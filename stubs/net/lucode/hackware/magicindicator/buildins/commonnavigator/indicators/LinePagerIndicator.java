// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line under the selected title
// that slides along while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line as wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line the width set by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> bounds = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    /**
     * The width starts at 0, so MODE_EXACTLY draws nothing until setLineWidth is called, unlike
     * the library, which gives the line a default width.
     */
    private float lineWidth;
    private float roundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        bounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (position < 0 || position >= bounds.size()) return;
        Rect from = bounds.get(position);
        Rect to = bounds.get(Math.min(position + 1, bounds.size() - 1));
        float left = edge(from, true) + (edge(to, true) - edge(from, true)) * positionOffset;
        float right = edge(from, false) + (edge(to, false) - edge(from, false)) * positionOffset;
        line.set(left, getHeight() - lineHeight, right, getHeight());
        invalidate();
    }

    private float edge(Rect title, boolean left) {
        if (mode == MODE_EXACTLY) {
            return title.centerX() + (left ? -lineWidth / 2 : lineWidth / 2);
        }
        return left ? title.left : title.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineHeight > 0) canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
