/*
 * Builds its content in code: one TextView showing the my-light-record string, which is also set
 * as the window title, and no layout file is inflated.
 */
package britenex.buddha.light.activity;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * My offered lamps; opened after a lamp is offered.
 */
public class VirtualLightMyRecordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.my_light_record);
        setContentView(title);
        setTitle(R.string.my_light_record);
    }
}
