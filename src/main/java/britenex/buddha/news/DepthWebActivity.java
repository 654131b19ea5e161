package britenex.buddha.news;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class DepthWebActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.depth_web_title;
    }
}
