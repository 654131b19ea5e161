package britenex.buddha.peifu;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class PeifuNewActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.peifu_title;
    }
}
