package britenex.buddha.dynamics.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class UserDynamicActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.user_dynamic_title;
    }
}
