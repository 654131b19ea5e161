package britenex.buddha.dynamics.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Publish a post (bundle "media_result" MediasItem, "publish_dynamic_for_theme").
 */
public class DynamicPulishActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.dynamic_publish_title;
    }
}
