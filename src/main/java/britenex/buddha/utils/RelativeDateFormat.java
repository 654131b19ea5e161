package britenex.buddha.utils;

import android.content.Context;

/**
 * A server time as how long ago it was ("刚刚", "5分钟前", "3小时前", "2天前"), or its date when a
 * month or more has passed.
 */
public class RelativeDateFormat {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(Context context, String time) {
        long millis = TimeUtil.parseTime(time);
        if (millis == 0) {
            return time == null ? "" : time;
        }
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        return TimeUtil.formatDate(time);
    }
}
