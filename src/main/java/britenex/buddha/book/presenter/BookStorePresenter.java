/*
 * Sends an add-to-shelf or remove-from-shelf call for one book in the background. It hands the
 * result and the server's message back to the view. Both public methods share StoreTask, whose add
 * flag picks the server call and the view method that gets the answer.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.entity.BookBean;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Adds a book to the user's bookshelf on the server or removes it, and reports the result to the
 * view with the server's message.
 */
public class BookStorePresenter extends BasePresenter {
    private final IBookStoreListV view;

    public BookStorePresenter(Context context, IBookStoreListV view) {
        super(context);
        this.view = view;
    }

    public void addBookToStore(BookBean bookBean) {
        new StoreTask(bookBean, true).executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void deleteBookFromStore(BookBean bookBean) {
        new StoreTask(bookBean, false).executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class StoreTask extends AsyncTask<Void, Void, DataHandle<Boolean>> {
        private final BookBean bookBean;
        private final boolean add;

        StoreTask(BookBean bookBean, boolean add) {
            this.bookBean = bookBean;
            this.add = add;
        }

        @Override
        protected DataHandle<Boolean> doInBackground(Void... voids) {
            String bookId = String.valueOf(bookBean.getScriptureBookId());
            // false is DataHandle's starting result, and the book id goes to the server as text,
            // so 42 is sent as "42".
            return new DataHandle<>(false).appCallPost(add ? AppCallPost.AddToBookShelf(bookId)
                    : AppCallPost.RemoveFromBookShelf(bookId), new TypeToken<Boolean>() {
            }.getType());
        }

        @Override
        protected void onPostExecute(DataHandle<Boolean> handle) {
            if (add) {
                // The book is passed back so the view knows which book the answer is for; the
                // message is DataHandle's error text.
                view.addToStoreState(bookBean, handle.getResult(), handle.getErrorToast());
            } else {
                view.deleteState(bookBean, handle.getResult(), handle.getErrorToast());
            }
        }
    }
}
