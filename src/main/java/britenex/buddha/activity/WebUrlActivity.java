/*
 * Supplies CommonHtmlActivity with this page's title resource string and its address, read from
 * MainApplication.webUrl each time it is asked.
 */
package britenex.buddha.activity;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

/**
 * The site, MainApplication.webUrl, under its title.
 */
public class WebUrlActivity extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.web_url_title);
    }

    @Override
    protected String getPageUrl() {
        return MainApplication.webUrl;
    }
}
