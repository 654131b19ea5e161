/*
 * Shows the book search screen's title through TitleOnlyScreen; nothing else is set up here.
 */
package britenex.buddha.book.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * The book search screen.
 */
public class BookSearchNewActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.search;
    }
}
