package britenex.buddha.activity;

import britenex.buddha.R;

/**
 * Opened from the settings screen: the push-message switch, which Settings shows as on or off.
 */
public class PushMessageSettingActivity extends SettingSwitchScreen {
    @Override
    protected int titleRes() {
        return R.string.account_push_setting;
    }

    @Override
    protected int labelRes() {
        return R.string.account_setting_push;
    }

    @Override
    protected String settingKey() {
        return "push_message_setting";
    }
}
