package britenex.buddha.base;

import android.content.Context;
import android.content.Intent;

import britenex.buddha.activity.CommonHtmlActivity;

/**
 * A web page screen: the title it is given ("title") over the page "url".
 */
public class WebCommonActivity extends CommonHtmlActivity {

    public static void start(Context context, String title, String url, boolean showShare, boolean showTitle) {
        context.startActivity(new Intent(context, WebCommonActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }
}
