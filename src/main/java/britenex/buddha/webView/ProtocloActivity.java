package britenex.buddha.webView;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * The user agreement or privacy policy page, as far as the code opens it: it shows the title it
 * is given ("user_protocol"); its page is "url".
 */
public class ProtocloActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.title_only_text)).setText(getIntent().getStringExtra("user_protocol"));
    }
}
