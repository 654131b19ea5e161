package britenex.buddha.master.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class TempleAuthActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.temple_auth_title;
    }
}
