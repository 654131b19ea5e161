package britenex.buddha.activity;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * A screen the code only opens, as far as it goes: it shows its title.
 */
public abstract class TitleOnlyScreen extends BaseActivity {

    protected abstract int titleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.title_only_text)).setText(titleRes());
    }
}
