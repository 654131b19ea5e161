package britenex.buddha.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * A page of the app's server (rules, help) under a title. Extras: "title_name", "url"; the other
 * web screens load the page they are handed here, under their own keys.
 */
public class CommonHtmlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ((TextView) findViewById(R.id.title_name)).setText(getPageTitle());
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        String url = getPageUrl();
        if (url != null) {
            ((WebView) findViewById(R.id.common_web_view)).loadUrl(url);
        }
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra("title_name");
    }

    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }
}
