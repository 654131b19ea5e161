package britenex.buddha.pool.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class ReleasePoolActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_release_pool_title;
    }
}
