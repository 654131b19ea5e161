package britenex.buddha.book.activity;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/**
 * The "latest updates" screen of the book store.
 */
public class BookNewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.title_only_text)).setText(getTitleText());
    }

    protected String getTitleText() {
        return getString(R.string.book_new);
    }
}
