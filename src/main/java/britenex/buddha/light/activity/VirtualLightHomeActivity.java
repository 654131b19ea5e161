package britenex.buddha.light.activity;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * The light-offering home. Opened with a bundle of the picked lamp ("light_pay_item"), the coupon
 * ("light_pay_coupon") and the title ("title_name"); it shows its title.
 */
public class VirtualLightHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_light_home);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra("title_name");
        ((TextView) findViewById(R.id.title_name)).setText(title != null ? title : getString(R.string.virtual_light));
    }
}
