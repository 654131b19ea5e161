package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * Publish a post (bundle "media_result" MediasItem, "publish_dynamic_for_theme").
 */
public class DynamicPulishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.title_only_text)).setText(R.string.dynamic_publish_title);
    }
}
