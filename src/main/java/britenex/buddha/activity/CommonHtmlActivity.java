package britenex.buddha.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * A page of the app's server (rules, help) under a title. Extras: "title_name", "url".
 */
public class CommonHtmlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("title_name"));
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            ((WebView) findViewById(R.id.common_web_view)).loadUrl(url);
        }
    }
}
