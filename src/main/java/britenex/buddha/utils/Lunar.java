package britenex.buddha.utils;

/**
 * The Chinese lunar date of a solar date, with its texts: month names (正 … 腊, read with
 * getMonth() - 1), day names (初一 … 三十) and the sexagenary year name (甲子 …).
 */
public class Lunar {
    public String[] monthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private final int year;
    private final int month;
    private final int day;
    private final boolean leap;

    public Lunar(Solar solar) {
        int[] lunar = LunarCalendarUtils.solarToLunar(solar.getYear(), solar.getMonth(), solar.getDay());
        year = lunar[0];
        month = lunar[1];
        day = lunar[2];
        leap = lunar[3] == 1;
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

    public boolean isLeap() {
        return leap;
    }

    /** 初一 … 初十, 十一 … 二十, 廿一 … 廿九, 三十. */
    public String getDayName(int day) {
        if (day <= 10) {
            return "初" + LunarCalendarUtils.toChineseNumber(day);
        }
        if (day > 20 && day < 30) {
            return "廿" + LunarCalendarUtils.toChineseNumber(day % 10);
        }
        return LunarCalendarUtils.toChineseNumber(day);
    }

    /** The sexagenary name of the lunar year, e.g. 丙午. */
    public String getYearName() {
        int n = year - 4;
        return "" + STEMS.charAt(n % 10) + BRANCHES.charAt(n % 12);
    }

    /** The zodiac animal of the lunar year, e.g. 马. */
    public String getAnimal() {
        return String.valueOf(ANIMALS.charAt((year - 4) % 12));
    }
}
