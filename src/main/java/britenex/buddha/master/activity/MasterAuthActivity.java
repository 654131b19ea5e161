package britenex.buddha.master.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class MasterAuthActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.master_auth_title;
    }
}
