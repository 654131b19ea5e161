package britenex.buddha.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The age shown on user pages: whole years, counted by month and day. */
public class DateUtilTest {

    @Test
    public void theAgeGrowsOnTheBirthdayAlsoAcrossALeapYear() {
        assertEquals(1, DateUtil.getAge("2025-03-01", "2024-03-01"));
        assertEquals(0, DateUtil.getAge("2025-02-28", "2024-03-01"));
    }
}
