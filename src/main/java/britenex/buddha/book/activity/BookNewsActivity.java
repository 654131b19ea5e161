package britenex.buddha.book.activity;

import britenex.buddha.R;

/**
 * The "latest updates" screen of the book store: pages through the latest books (type 0) as the
 * recommended screen does for type 1, and opens the detail screen for a tapped book.
 */
public class BookNewsActivity extends BookRecommendedActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.book_new);
    }

    @Override
    protected int getBookType() {
        return 0;
    }
}
