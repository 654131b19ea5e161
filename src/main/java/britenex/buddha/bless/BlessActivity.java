package britenex.buddha.bless;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class BlessActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.bless_title;
    }
}
