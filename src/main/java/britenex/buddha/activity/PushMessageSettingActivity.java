package britenex.buddha.activity;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * Push message settings, as far as the code opens it: it shows its title.
 */
public class PushMessageSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.title_only_text)).setText(R.string.account_push_setting);
    }
}
