package britenex.buddha.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display helpers for the server's time texts ("yyyy-MM-dd HH:mm:ss", a "T" may stand for the
 * space) and for the calendar's date texts ("yyyy-M-d").
 */
public class TimeUtil {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_FORMAT = "yyyy-M-d";
    private static final String HEADER_FORMAT = "yyyy年MM月dd日";
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.replace('T', ' ').trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** Server time text → milliseconds; a date without time counts from midnight; 0 if unreadable. */
    public static long parseTime(String time) {
        Date date = parse(time, SERVER_FORMAT);
        if (date == null) {
            date = parse(time, DAY_FORMAT);
        }
        return date == null ? 0 : date.getTime();
    }

    private static String reformat(String time, String pattern) {
        long millis = parseTime(time);
        return millis == 0 ? (time == null ? "" : time) : format(millis, pattern);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatTime(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /** "HH:mm" for today's news, "yyyy-MM-dd" for older. */
    public static String formatPubTime(String time) {
        return isToday(time) ? reformat(time, "HH:mm") : formatDate(time);
    }

    /** Seconds as "HH:mm:ss". */
    public static String formatSeconds(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static boolean isToday(String time) {
        long millis = parseTime(time);
        return millis != 0 && format(millis, DAY_FORMAT).equals(getTodayDay());
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int getCurrentMonthDays() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Days of the current week so far, Monday being the first (1..7). */
    public static int getCurrentWeekDays() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /** Today as "yyyy-MM-dd". */
    public static String getTodayDate() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** Today as "yyyy-M-d". */
    public static String getTodayDay() {
        return format(System.currentTimeMillis(), DAY_FORMAT);
    }

    /** Day of the week of a "yyyy-MM-dd" text, 1 = Sunday … 7 = Saturday. */
    public static int getDateDayOfWeek(String date) {
        return getDayOfWeek(date);
    }

    /** Day of the week of a "yyyy-M-d" text, 1 = Sunday … 7 = Saturday. */
    public static int getDayOfWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(parseDay(date));
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** "周日" … "周六" for 1 … 7. */
    public static String getWeekDayName(int dayOfWeek) {
        return WEEK_DAYS[(dayOfWeek + 6) % 7];
    }

    /** "yyyy-M-d" (or zero-padded) text → "yyyy年MM月dd日". */
    public static String toChineseDate(String date) {
        Date d = parse(date, DAY_FORMAT);
        return d == null ? date : format(d.getTime(), HEADER_FORMAT);
    }

    /** "yyyy年M月d日" text → "yyyy年MM月dd日". */
    public static String padChineseDate(String date) {
        Date d = parse(date, "yyyy年M月d日");
        return d == null ? date : format(d.getTime(), HEADER_FORMAT);
    }

    /** "yyyy-M-d" text → milliseconds of its midnight; 0 if unreadable. */
    public static long parseDay(String date) {
        Date d = parse(date, DAY_FORMAT);
        return d == null ? 0 : d.getTime();
    }
}
