package britenex.buddha.lifo;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * A screen the lifo pages only open: it shows its title.
 */
abstract class TitleOnlyActivity extends BaseActivity {
    abstract int titleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.title_only_text)).setText(titleRes());
    }
}
