package britenex.buddha.light.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class LightMyRecordActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.light_my_record_title;
    }
}
