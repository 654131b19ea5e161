package britenex.buddha.light.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class LightHomeWebActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_light_home_title;
    }
}
