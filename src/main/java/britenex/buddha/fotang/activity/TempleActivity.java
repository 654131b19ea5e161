package britenex.buddha.fotang.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class TempleActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_temple_title;
    }
}
