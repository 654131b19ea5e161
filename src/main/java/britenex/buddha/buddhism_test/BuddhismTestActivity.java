package britenex.buddha.buddhism_test;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class BuddhismTestActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.buddhism_test_title;
    }
}
