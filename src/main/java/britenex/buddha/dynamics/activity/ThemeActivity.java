package britenex.buddha.dynamics.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * The list of topics (bundle "is_select").
 */
public class ThemeActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.dynamic_theme_list_title;
    }
}
