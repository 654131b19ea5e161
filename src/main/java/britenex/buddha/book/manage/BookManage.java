package britenex.buddha.book.manage;

import android.content.Context;
import android.content.Intent;

import britenex.buddha.book.activity.BookReadActivity;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens a book in the reader. Each read goes into the local history (BookDao), counts one read
 * (262 with the book id) and tells the open book screens the book's shelf state (189 on the
 * shelf, 264 not), carrying the book.
 */
public class BookManage {
    private final Context context;

    public BookManage(Context context) {
        this.context = context;
    }

    public void openBook(BookBean bookBean) {
        openBook(bookBean, 0);
    }

    /**
     * sheetId is the book sheet the book was opened from, 0 for none; the reader does not use it.
     */
    public void openBook(BookBean bookBean, int sheetId) {
        try {
            new BookDao(context).saveBook(bookBean);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        Intent intent = new Intent(context, BookReadActivity.class);
        intent.putExtra("book_bean", bookBean);
        context.startActivity(intent);
        EventBus.getDefault().post(new EventBusMessage(262, bookBean.getScriptureBookId()));
        EventBus.getDefault().post(new EventBusMessage(bookBean.getIsInTemple() == 1 ? 189 : 264, bookBean));
    }
}
