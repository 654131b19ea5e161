package britenex.buddha.activity;

import britenex.buddha.R;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class TempleActiveActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_temple_active_title;
    }
}
