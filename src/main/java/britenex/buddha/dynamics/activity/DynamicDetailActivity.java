package britenex.buddha.dynamics.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * A post and its comments (bundle "dynamic_data" DynamicListModel or "dynamic_id").
 */
public class DynamicDetailActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.dynamic_detail_title;
    }
}
