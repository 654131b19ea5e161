package britenex.buddha.energize;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class EnergizeActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.energize_title;
    }
}
