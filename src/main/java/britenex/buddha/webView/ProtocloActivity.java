package britenex.buddha.webView;

import britenex.buddha.activity.CommonHtmlActivity;

/**
 * The user agreement or privacy policy page: the title it is given ("user_protocol") over the
 * page "url".
 */
public class ProtocloActivity extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("user_protocol");
    }
}
