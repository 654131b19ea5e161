package britenex.buddha.entity;

/**
 * One day of the almanac: its date ("yyyy-MM-dd") and the activities good (宜) and bad (忌) on it,
 * separated by spaces.
 */
public class YJData {
    private final String date;
    private final String yi;
    private final String ji;

    public YJData(String date, String yi, String ji) {
        this.date = date;
        this.yi = yi;
        this.ji = ji;
    }

    public String getDate() {
        return date;
    }

    public String getYi() {
        return yi;
    }

    public String getJi() {
        return ji;
    }
}
