package britenex.buddha.book.fragment;

import androidx.fragment.app.Fragment;

/**
 * The "recommend" tab of the book home: the recommended books.
 */
public class BookHomeFragment extends BookTypeNewFragment {
    public static Fragment newInstance() {
        return withType(new BookHomeFragment(), 1);
    }
}
