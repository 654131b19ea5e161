/*
 * Draws the rows as centred text, one rowHeight apart, with currentRow at the vertical centre in
 * the larger orange paint. During playback seekLrcToTime moves currentRow, but it does nothing
 * while a drag is under way. Dragging shifts the drawing by dragOffset. On release the offset is
 * rounded to whole rows, currentRow jumps there, and the listener gets that row's time. setLrcData
 * resets both the row and the offset.
 */
package britenex.buddha.view.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Timed lyrics, the current row centred and highlighted. Dragging scrolls the rows; on release
 * the row at the centre is reported to the seek listener.
 */
public class LrcView extends View implements ILrcView {
    private List<LrcRow> rows = new ArrayList<>();
    private int currentRow;
    private float dragOffset;
    private float lastY;
    private boolean dragging;
    private LrcViewSeekListener seekListener;
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        normalPaint.setTextSize(14 * density);
        normalPaint.setColor(Color.parseColor("#777777"));
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(16 * density);
        currentPaint.setColor(Color.parseColor("#F47533"));
        currentPaint.setTextAlign(Paint.Align.CENTER);
        rowHeight = 32 * density;
    }

    @Override
    public void setLrcData(List<LrcRow> rows) {
        this.rows = rows == null ? new ArrayList<LrcRow>() : rows;
        currentRow = 0;
        dragOffset = 0;
        invalidate();
    }

    /** Moves the highlight to the last row that starts at or before time (ms). */
    @Override
    public void seekLrcToTime(long time) {
        if (rows.isEmpty() || dragging) {
            return;
        }
        // This linear scan relies on rows being sorted by time. With times 0, 5000 and 9000, a
        // time of 6000 gives row 1. A time before the first row still gives row 0.
        int row = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).time <= time) {
                row = i;
            } else {
                break;
            }
        }
        if (row != currentRow) {
            currentRow = row;
            invalidate();
        }
    }

    @Override
    public void setLrcViewSeekListener(LrcViewSeekListener listener) {
        seekListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A positive dragOffset (the finger has moved up) lifts every row, bringing later rows
        // toward the centre.
        float centerY = getHeight() / 2f - dragOffset;
        for (int i = 0; i < rows.size(); i++) {
            float y = centerY + (i - currentRow) * rowHeight;
            // Rows more than one rowHeight outside the view are skipped; the rest are drawn with y
            // as their text baseline.
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            canvas.drawText(rows.get(i).content, getWidth() / 2f, y, i == currentRow ? currentPaint : normalPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rows.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds how far the finger moved up since the previous event, so the offset builds
                // up over the whole drag.
                dragOffset += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With rowHeight 64 px, dragOffset 150 px and currentRow 2, this gives 2 +
                // round(2.34) = 4, clamped to 0..size-1. The listener is called only when the row
                // actually changes.
                int row = Math.max(0, Math.min(rows.size() - 1, currentRow + Math.round(dragOffset / rowHeight)));
                dragOffset = 0;
                if (row != currentRow) {
                    currentRow = row;
                    if (seekListener != null) {
                        seekListener.onSeek(rows.get(row), rows.get(row).time);
                    }
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
