package britenex.buddha.activity;

import britenex.buddha.R;

/**
 * Opened from the settings screen: the recommended-posts switch, which Settings shows as on or off.
 */
public class RecommendActivity extends SettingSwitchScreen {
    @Override
    protected int titleRes() {
        return R.string.account_recommend_setting;
    }

    @Override
    protected int labelRes() {
        return R.string.account_setting_recommend;
    }

    @Override
    protected String settingKey() {
        return "recommend_setting";
    }
}
