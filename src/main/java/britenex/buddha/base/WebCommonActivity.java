package britenex.buddha.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * A web page screen as far as the code opens it: it shows the title it is given; its page is
 * "url".
 */
public class WebCommonActivity extends BaseActivity {

    public static void start(Context context, String title, String url, boolean showShare, boolean showTitle) {
        context.startActivity(new Intent(context, WebCommonActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.title_only_text)).setText(getIntent().getStringExtra("title"));
    }
}
