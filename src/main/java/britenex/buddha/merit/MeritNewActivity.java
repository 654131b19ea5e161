package britenex.buddha.merit;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class MeritNewActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.merit_new_title;
    }
}
