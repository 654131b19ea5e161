package britenex.buddha.activity;

import britenex.buddha.R;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class RecommendActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_recommend_setting;
    }
}
