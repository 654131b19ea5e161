/*
 * An immutable lyric row. Rows are ordered by their time in milliseconds alone, so two rows with
 * equal times compare as equal whatever their text.
 */
package britenex.buddha.view.lrcview;

/**
 * One timed lyric line.
 */
public class LrcRow implements Comparable<LrcRow> {
    public final long time;
    public final String content;

    public LrcRow(long time, String content) {
        this.time = time;
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow other) {
        return Long.compare(time, other.time);
    }
}
