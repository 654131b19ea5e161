package britenex.buddha.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A web page under a title, opened through start(..). The callers also give a share address,
 * two flags and the page they open it from; this screen shows the page only.
 */
public class CommonWebActivity extends CommonHtmlActivity {

    public static void start(Context context, String title, String url, String shareUrl,
                             boolean flag1, boolean flag2) {
        start(context, title, url, shareUrl, flag1, flag2, 0);
    }

    public static void start(Context context, String title, String url, String shareUrl,
                             boolean flag1, boolean flag2, int from) {
        context.startActivity(new Intent(context, CommonWebActivity.class)
                .putExtra("title_name", title).putExtra("url", url));
    }
}
