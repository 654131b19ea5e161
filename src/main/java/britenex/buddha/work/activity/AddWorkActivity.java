package britenex.buddha.work.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class AddWorkActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_add_work_title;
    }
}
