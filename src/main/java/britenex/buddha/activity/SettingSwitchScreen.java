package britenex.buddha.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.utils.SpUtil;

/**
 * A settings screen of one switch: it shows the stored value (on when none is stored, as
 * SettingAcitvity reads it) and writes each change.
 */
public abstract class SettingSwitchScreen extends BaseActivity {

    protected abstract int titleRes();

    protected abstract int labelRes();

    /** The SpUtil key the switch writes. */
    protected abstract String settingKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_switch);
        ((TextView) findViewById(R.id.setting_switch_title)).setText(titleRes());
        CompoundButton settingSwitch = findViewById(R.id.setting_switch);
        settingSwitch.setText(labelRes());
        settingSwitch.setChecked(SpUtil.getBoolean(this, settingKey(), true));
        settingSwitch.setOnCheckedChangeListener((button, checked) -> SpUtil.putBoolean(this, settingKey(), checked));
    }
}
