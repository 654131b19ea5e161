package britenex.buddha.light.activity;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.constant.HttpConstant;

/**
 * The light home page of the server, opened from the notices; under its title.
 */
public class LightHomeWebActivity extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.account_light_home_title);
    }

    @Override
    protected String getPageUrl() {
        return HttpConstant.lightHomeUrl;
    }
}
