package britenex.buddha.lifo;

import britenex.buddha.R;

/**
 * Opened from the lifo screens; shows its title.
 */
public class BuddhaFestivalRemindSet extends TitleOnlyActivity {
    @Override
    int titleRes() {
        return R.string.calendar_remind_title;
    }
}
