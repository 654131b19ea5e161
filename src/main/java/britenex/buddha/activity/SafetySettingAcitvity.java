package britenex.buddha.activity;

import britenex.buddha.R;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class SafetySettingAcitvity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.safety_setting_title;
    }
}
