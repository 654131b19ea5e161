package britenex.buddha.news.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class NewsHomeActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_news_home_title;
    }
}
