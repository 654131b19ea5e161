package britenex.buddha.gongxiu.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class GxListActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_gx_list_title;
    }
}
