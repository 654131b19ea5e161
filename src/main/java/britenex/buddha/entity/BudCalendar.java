package britenex.buddha.entity;

import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.Solar;

/**
 * One day of the Buddhist calendar: its solar and lunar date, the Buddhist festival on that lunar
 * day ("" when none) and the zodiac branch of its lunar year.
 */
public class BudCalendar {
    /** Lunar month * 100 + day → festival. */
    private static final int[] FESTIVAL_DAYS = {101, 208, 215, 219, 221, 316, 404, 408, 415, 619, 713, 715, 730, 919, 930, 1117, 1208};
    private static final String[] FESTIVALS = {"弥勒菩萨圣诞", "释迦牟尼佛出家", "释迦牟尼佛涅槃", "观世音菩萨圣诞",
            "普贤菩萨圣诞", "准提菩萨圣诞", "文殊菩萨圣诞", "释迦牟尼佛圣诞", "佛吉祥日", "观世音菩萨成道",
            "大势至菩萨圣诞", "佛欢喜日", "地藏菩萨圣诞", "观世音菩萨出家", "药师琉璃光如来圣诞", "阿弥陀佛圣诞",
            "释迦如来成道"};
    private final Solar solar;
    private final Lunar lunar;

    public BudCalendar(int year, int month, int day) {
        solar = new Solar(year, month, day);
        lunar = new Lunar(solar);
    }

    public Solar getSolar() {
        return solar;
    }

    public Lunar getLunar() {
        return lunar;
    }

    public String getLunarFestival() {
        if (!lunar.isLeap()) {
            int key = lunar.getMonth() * 100 + lunar.getDay();
            for (int i = 0; i < FESTIVAL_DAYS.length; i++) {
                if (FESTIVAL_DAYS[i] == key) {
                    return FESTIVALS[i];
                }
            }
        }
        return "";
    }

    /** The zodiac of the lunar year, e.g. 马年. */
    public Object getBranch() {
        return lunar.getAnimal() + "年";
    }
}
