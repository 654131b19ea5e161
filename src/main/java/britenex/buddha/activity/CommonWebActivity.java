package britenex.buddha.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * A web page with its title (extras title, url); the share URL, the two flags and the share type
 * travel with it as extras (share_url, flag1, flag2, share_type).
 */
public class CommonWebActivity extends BaseActivity {

    public static void start(Context context, String title, String url, String shareUrl, boolean flag1, boolean flag2) {
        start(context, title, url, shareUrl, flag1, flag2, 0);
    }

    public static void start(Context context, String title, String url, String shareUrl, boolean flag1, boolean flag2, int shareType) {
        context.startActivity(new Intent(context, CommonWebActivity.class).putExtra("title", title).putExtra("url", url)
                .putExtra("share_url", shareUrl).putExtra("flag1", flag1).putExtra("flag2", flag2).putExtra("share_type", shareType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.common_web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
