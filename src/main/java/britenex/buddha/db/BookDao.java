package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.BookBean;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * The local history of books read: one row per book, the most recently read last inserted.
 */
public class BookDao extends BaseDao<BookBean> {
    public BookDao(Context context) {
        super(context, BookBean.class);
    }

    /**
     * Records a read: the book's old row goes and a new one is added, so it becomes the newest.
     */
    public void saveBook(BookBean bookBean) throws SQLException {
        deleteBook(0, bookBean.getScriptureBookId());
        bookBean.set_Id(0);
        getDao().create(bookBean);
    }

    /**
     * The last book read, as a list of at most one.
     */
    public List<BookBean> queryLastBook() throws SQLException {
        return queryBooks(1);
    }

    /**
     * At most limit books, the most recently read first.
     */
    public List<BookBean> queryBooks(int limit) throws SQLException {
        return getDao().queryBuilder().orderBy("_Id", false).limit((long) limit).query();
    }

    /**
     * Removes the book from the history; limit is the history size the caller lists with.
     */
    public void deleteBook(int limit, int scriptureBookId) throws SQLException {
        DeleteBuilder<BookBean, Integer> builder = getDao().deleteBuilder();
        builder.where().eq("ScriptureBookId", scriptureBookId);
        builder.delete();
    }
}
