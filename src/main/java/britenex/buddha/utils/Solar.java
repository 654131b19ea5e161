/*
 * Holds a solar date as three fixed ints set once by the constructor, with the month counted 1-12,
 * and only returns them through its getters.
 */
package britenex.buddha.utils;

/**
 * A solar (Gregorian) date; month 1-12.
 */
public class Solar {
    private final int year;
    private final int month;
    private final int day;

    public Solar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
