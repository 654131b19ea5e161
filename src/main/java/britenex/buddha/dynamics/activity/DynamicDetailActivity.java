package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * A post and its comments (bundle "dynamic_data" DynamicListModel or "dynamic_id").
 */
public class DynamicDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.title_only_text)).setText(R.string.dynamic_detail_title);
    }
}
