package britenex.buddha.book.fragment;

import androidx.fragment.app.Fragment;

import britenex.buddha.appCenter.AppCallPost;

/**
 * The "my" tab of the book home: the books on the user's bookshelf.
 */
public class BookUserHomeFragment extends BookTypeNewFragment {
    public static Fragment newInstance() {
        return withType(new BookUserHomeFragment(), 0);
    }

    @Override
    protected AppCallPost listCall() {
        return AppCallPost.getBookListStore(1, 20);
    }
}
