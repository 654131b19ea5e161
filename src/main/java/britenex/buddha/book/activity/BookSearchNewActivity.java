package britenex.buddha.book.activity;

import britenex.buddha.R;

/**
 * The book search screen.
 */
public class BookSearchNewActivity extends BookNewsActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.search);
    }
}
