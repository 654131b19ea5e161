/*
 * Converts a Gregorian date to a lunar year, month, day and leap flag by counting days from lunar
 * new year 1900, then subtracting whole lunar years and then months read from LUNAR_INFO.
 * toChineseNumber supplies the numerals for month and day names. Every helper indexes the table by
 * year - MIN_YEAR, so it only works for years the table covers.
 */
package britenex.buddha.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Solar (Gregorian) date to Chinese lunar date, for the years 1900 to 2100, from a compact table:
 * per lunar year, bits 15..4 mark months 1..12 of 30 days (else 29), bits 3..0 name the leap
 * month (0 = none) and bit 16 marks a leap month of 30 days. Lunar 1900-01-01 is 1900-01-31.
 */
public class LunarCalendarUtils {
    /**
     * First year in LUNAR_INFO; the entry at year - MIN_YEAR belongs to that lunar year.
     */
    static final int MIN_YEAR = 1900;
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};
    private static final String[] NUMBERS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private static int leapMonth(int year) {
        return LUNAR_INFO[year - MIN_YEAR] & 0xf;
    }

    private static int leapDays(int year) {
        return leapMonth(year) == 0 ? 0 : ((LUNAR_INFO[year - MIN_YEAR] & 0x10000) != 0 ? 30 : 29);
    }

    /**
     * 0x10000 >> month tests bit 16 - month: month 1 tests 0x8000 (bit 15), and month 12 tests
     * 0x10 (bit 4).
     */
    private static int monthDays(int year, int month) {
        return (LUNAR_INFO[year - MIN_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /**
     * Sum of the twelve regular months plus leapDays, which is 0 when the year has no leap month.
     */
    private static int yearDays(int year) {
        int days = leapDays(year);
        for (int m = 1; m <= 12; m++) {
            days += monthDays(year, m);
        }
        return days;
    }

    /**
     * Whole days since 1970-01-01 in UTC: clear() drops the time of day and UTC avoids
     * daylight-saving shifts, so the difference of two results is an exact day count. Month is
     * 1-based here and 0-based in Calendar.
     */
    private static long dayNumber(int year, int month, int day) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / 86400000L;
    }

    /**
     * Solar year, month (1-12), day → {lunar year, lunar month (1-12), lunar day (1-30), 1 if the
     * month is the leap one else 0}.
     */
    public static int[] solarToLunar(int year, int month, int day) {
        int offset = (int) (dayNumber(year, month, day) - dayNumber(1900, 1, 31));
        int lunarYear = MIN_YEAR;
        // Stops at the table's last year so the index stays in range; offset is left as the
        // 0-based day within lunarYear.
        while (lunarYear < MIN_YEAR + LUNAR_INFO.length - 1 && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        int leap = leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean isLeap = false;
        // Walks the months in order, with the leap month placed straight after the regular month
        // of the same number: with leap 4 the order is 1, 2, 3, 4, leap 4, 5. For example, offset
        // 40 with a 30-day month 1 and a 29-day month 2: 40 ≥ 30 leaves 10 in month 2, 10 < 29
        // stops, giving day 11.
        while (true) {
            int days = isLeap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            // Also stops at the year's last month (12, or leap 12 when 12 is the leap month), so
            // the walk never goes past month 12.
            if (offset < days || lunarMonth == 12 && (isLeap || leap != 12)) {
                break;
            }
            offset -= days;
            if (!isLeap && lunarMonth == leap) {
                isLeap = true;
            } else {
                isLeap = false;
                lunarMonth++;
            }
        }
        return new int[]{lunarYear, lunarMonth, offset + 1, isLeap ? 1 : 0};
    }

    /** Chinese numeral of a lunar month or day number, 1 → 一, 10 → 十, 21 → 二十一, 30 → 三十. */
    public static String toChineseNumber(int n) {
        // NUMBERS[0] is "", which the tens case also uses, so 20 becomes 二十 with no trailing
        // digit; 15 has a tens digit of 1, which is dropped, giving 十五.
        if (n <= 10) {
            return NUMBERS[n];
        }
        return (n / 10 == 1 ? "" : NUMBERS[n / 10]) + "十" + NUMBERS[n % 10];
    }
}
