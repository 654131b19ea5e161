package britenex.buddha.dynamics.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Report a post (extras "data" DynamicListModel, "index").
 */
public class DynamicReportActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.dynamic_report_title;
    }
}
