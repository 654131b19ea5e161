package britenex.buddha.dynamics.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * A topic and its posts (extra "theme_id" or bundle "theme_item" ThemeModel).
 */
public class ThemeHomeActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.dynamic_theme_home_title;
    }
}
