package britenex.buddha.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class LunarCalendarUtilsTest {

    @Test
    public void leapMonthAndYearBoundaries() {
        // 2023 has a leap second month: 闰二月初一 .. 闰二月廿九, then 三月初一.
        assertArrayEquals(new int[]{2023, 2, 1, 1}, LunarCalendarUtils.solarToLunar(2023, 3, 22));
        assertArrayEquals(new int[]{2023, 2, 29, 1}, LunarCalendarUtils.solarToLunar(2023, 4, 19));
        assertArrayEquals(new int[]{2023, 3, 1, 0}, LunarCalendarUtils.solarToLunar(2023, 4, 20));
        // The eve and the first day of the 丙午 year.
        assertArrayEquals(new int[]{2025, 12, 29, 0}, LunarCalendarUtils.solarToLunar(2026, 2, 16));
        assertArrayEquals(new int[]{2026, 1, 1, 0}, LunarCalendarUtils.solarToLunar(2026, 2, 17));
    }
}
