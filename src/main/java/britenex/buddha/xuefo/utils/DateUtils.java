package britenex.buddha.xuefo.utils;

import android.content.Context;

import britenex.buddha.entity.BudCalendar;

/**
 * The Buddhist calendar of a date given as yyyy-MM-dd.
 */
public class DateUtils {

    /** The Buddhist festival on that date, "" when none. */
    public static String getFestival(Context context, String date) {
        return calendar(date).getLunarFestival();
    }

    /** The lunar day of that date, e.g. 初一 or 十五. */
    public static String getLunarDay(Context context, String date) {
        BudCalendar calendar = calendar(date);
        return calendar.getLunar().getDayName(calendar.getLunar().getDay());
    }

    private static BudCalendar calendar(String date) {
        String[] parts = date.split("-");
        return new BudCalendar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
}
