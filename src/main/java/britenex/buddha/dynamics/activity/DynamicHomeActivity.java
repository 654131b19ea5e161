package britenex.buddha.dynamics.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class DynamicHomeActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_dynamic_home_title;
    }
}
