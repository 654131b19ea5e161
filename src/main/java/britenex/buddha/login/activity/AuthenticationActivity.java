package britenex.buddha.login.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class AuthenticationActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.authentication_title;
    }
}
