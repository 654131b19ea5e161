/*
 * Shows the my_active string as the screen's only content, in a bare TextView, and uses the same
 * string as the window title.
 */
package britenex.buddha.temple;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * My temple activities; opened from an activity's detail page.
 */
public class MyActive extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.my_active);
        setContentView(title);
        setTitle(R.string.my_active);
    }
}
