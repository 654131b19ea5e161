package britenex.buddha.news;

import britenex.buddha.activity.CommonHtmlActivity;

/**
 * A news item read as a web page: "new_title_name" over the page "new_load_url".
 */
public class DepthWebActivity extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("new_title_name");
    }

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("new_load_url");
    }
}
