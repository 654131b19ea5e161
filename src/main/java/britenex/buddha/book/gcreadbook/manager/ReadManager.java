package britenex.buddha.book.gcreadbook.manager;

import android.content.Context;

import britenex.buddha.utils.SpUtil;

/**
 * Reading progress of the books, kept per book in the preferences.
 */
public class ReadManager {
    public ReadManager(Context context) {
    }

    /**
     * The progress text of a book, such as "35%", or def when it has none.
     */
    public String getReadBookPersent(Context context, int scriptureBookId, String def) {
        return SpUtil.getString(context, "read_book_persent_" + scriptureBookId, def);
    }

    /**
     * Stores the progress text of a book, such as "35%".
     */
    public void setReadBookPersent(Context context, int scriptureBookId, String persent) {
        SpUtil.putString(context, "read_book_persent_" + scriptureBookId, persent);
    }
}
