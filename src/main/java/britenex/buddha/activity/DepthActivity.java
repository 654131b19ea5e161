package britenex.buddha.activity;

import britenex.buddha.R;

/**
 * A daily push in depth (extra "depth_from_dynamics" DayPush).
 */
public class DepthActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.depth_title;
    }
}
