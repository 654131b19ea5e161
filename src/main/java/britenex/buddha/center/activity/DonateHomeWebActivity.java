package britenex.buddha.center.activity;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.constant.HttpConstant;

/**
 * The donate home page of the server, opened from the notices; under its title.
 */
public class DonateHomeWebActivity extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.account_donate_title);
    }

    @Override
    protected String getPageUrl() {
        return HttpConstant.donateHomeUrl;
    }
}
