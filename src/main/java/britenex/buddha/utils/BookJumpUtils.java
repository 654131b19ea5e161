package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.book.manage.BookManage;
import britenex.buddha.entity.BookBean;

/**
 * Opens a book from anywhere in the app (history, search, feed).
 */
public class BookJumpUtils {
    private final Context context;

    public BookJumpUtils(Context context) {
        this.context = context;
    }

    /**
     * Every type opens in the reader, which shows the book's page (url); the read is recorded
     * like any other.
     */
    public void jumpToBook(int typeId, BookBean bookBean, String url) {
        new BookManage(context).openBook(bookBean);
    }
}
