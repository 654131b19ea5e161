package britenex.buddha.login.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * The sign-in screen, as far as the code opens it: it shows its title.
 */
public class LoginActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.login;
    }
}
