package britenex.buddha.activity;

import britenex.buddha.R;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class PushMessageSettingActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_push_setting;
    }
}
