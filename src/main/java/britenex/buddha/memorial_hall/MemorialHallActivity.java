package britenex.buddha.memorial_hall;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class MemorialHallActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_memorial_hall_title;
    }
}
