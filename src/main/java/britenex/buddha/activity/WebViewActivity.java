package britenex.buddha.activity;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

/**
 * The site's about page (its caller's "protocolType" 8), under its title.
 */
public class WebViewActivity extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.web_view_title);
    }

    @Override
    protected String getPageUrl() {
        return MainApplication.webUrl + "/aboutus.html";
    }
}
