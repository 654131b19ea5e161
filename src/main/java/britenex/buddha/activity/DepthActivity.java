package britenex.buddha.activity;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * A daily push in depth (extra "depth_from_dynamics" DayPush).
 */
public class DepthActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.title_only_text)).setText(R.string.depth_title);
    }
}
