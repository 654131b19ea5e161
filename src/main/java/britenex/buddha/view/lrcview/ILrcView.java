package britenex.buddha.view.lrcview;

import java.util.List;

/**
 * A view that shows timed lyrics and follows the play position.
 */
public interface ILrcView {
    void setLrcData(List<LrcRow> rows);

    void seekLrcToTime(long time);

    void setLrcViewSeekListener(LrcViewSeekListener listener);

    /** The user dragged the lyrics to a row; position is that row's time in ms. */
    interface LrcViewSeekListener {
        void onSeek(LrcRow current, long position);
    }
}
