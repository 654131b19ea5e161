package britenex.buddha.activity;

import britenex.buddha.R;
import britenex.buddha.constant.HttpConstant;

/**
 * The in-app mall page of the server, under its title.
 */
public class MallHtmlActivity extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.mall_title);
    }

    @Override
    protected String getPageUrl() {
        return HttpConstant.mallUrl;
    }
}
