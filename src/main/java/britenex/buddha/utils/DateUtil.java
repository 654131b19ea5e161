package britenex.buddha.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on the local clock.
 */
public class DateUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    private static final long[] UNIT_MILLIS = {1000L, 60 * 1000L, 60 * 60 * 1000L, 24 * 60 * 60 * 1000L};

    public static String formatDate(long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(date);
    }

    public static String getCurrentDate(String format) {
        return formatDate(System.currentTimeMillis(), format);
    }

    /** Today in DATE_FORMAT. */
    public static String getToday() {
        return getCurrentDate(DATE_FORMAT);
    }

    /** Now in dateTimeFormat. */
    public static String getCurrentTime() {
        return getCurrentDate(dateTimeFormat);
    }

    public static boolean isToday(long millis) {
        return getToday().equals(formatDate(millis, DATE_FORMAT));
    }

    /** Whether two date(-time) texts fall on the same day. */
    public static boolean isSameDay(String time, String date) {
        if (time == null || date == null || time.length() < 10 || date.length() < 10) {
            return false;
        }
        return time.substring(0, 10).equals(date.substring(0, 10));
    }

    /** Milliseconds of the text in the given format; 0 when it can't be read. */
    public static long parseTime(String time, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A duration in whole units: 0 seconds, 1 minutes, 2 hours, 3 days. */
    public static int convertDuration(long millis, int unit) {
        return (int) (millis / UNIT_MILLIS[unit]);
    }

    /** Whether at least amount units (see convertDuration) lie between start and end. */
    public static boolean isOverTime(long start, long end, int amount, int unit) {
        return convertDuration(end - start, unit) >= amount;
    }

    /** Whole years from birthday to today, both in DATE_FORMAT. */
    public static int getAge(String today, String birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        now.setTimeInMillis(parseTime(today, DATE_FORMAT));
        birth.setTimeInMillis(parseTime(birthday, DATE_FORMAT));
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** "MM-dd" of the day daysAgo before today. */
    public static String getDateText(int daysAgo) {
        return formatDate(dayMillis(daysAgo), "MM-dd");
    }

    /** DATE_FORMAT text of the day daysAgo before today. */
    public static String getCreateTimeText(int daysAgo) {
        return formatDate(dayMillis(daysAgo), DATE_FORMAT);
    }

    private static long dayMillis(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return calendar.getTimeInMillis();
    }
}
