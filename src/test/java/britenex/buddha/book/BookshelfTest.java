/*
 * Tests the recently read list, the bookshelf and the shelf's bulk edit screen against the
 * in-process server. readNow puts books into the read history by opening their details and tapping
 * read, as a user would. shelfOnServer asks the server for the shelf through the app's own request
 * helpers, so each removal is checked both on screen and in what the server kept. confirm taps the
 * positive button of the latest dialog, so it has to run right after the tap that opens that
 * dialog. Each waitFor(() -> true) runs the main looper once so the previous tap's posted work is
 * done before the next tap.
 */
package britenex.buddha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.activity.BookReadActivity;
import britenex.buddha.book.activity.BookRecentlyActivity;
import britenex.buddha.book.activity.MyBookshelfActivity;
import britenex.buddha.book.activity.MyBookshelfEditActivity;
import britenex.buddha.book.activity.BookDetailNewActivity;
import britenex.buddha.entity.BookBean;

/** Recently read books, the bookshelf and its bulk edit. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest extends BookServerTest {

    /**
     * The title is spliced into the JSON as it stands, so it must not contain a double quote or a
     * backslash.
     */
    private static BookBean book(int id, String title, int totalRead) {
        return new Gson().fromJson("{\"ScriptureBookId\":" + id + ",\"Title\":\"" + title + "\",\"TotalRead\":" + totalRead + "}", BookBean.class);
    }

    /** Opens the book's details and reads it. */
    private static void readNow(BookBean book) {
        Robolectric.buildActivity(BookDetailNewActivity.class, new Intent().putExtra("book_bean", book)).setup().get()
                .findViewById(R.id.immediately_read).performClick();
        // The condition holds at once, so this only idles the main looper and lets the read be
        // recorded before the next step.
        waitFor(() -> true);
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private List<String> shelfOnServer() {
        // Runs the request on the calling thread and takes its result at once, with 1 and 20 as
        // the list's arguments, so the check does not depend on any screen's state.
        List<BookBean> books = new DataHandle<List<BookBean>>(new ArrayList<>()).appCallPost(AppCallPost.getBookListStore(1, 20),
                new TypeToken<List<BookBean>>() {
                }.getType()).getResult();
        List<String> titles = new ArrayList<>();
        for (BookBean book : books) {
            titles.add(book.getTitle());
        }
        return titles;
    }

    @Test
    public void recentlyReadListsTheBooksReadNewestFirstCountsAReadAndDeletesTheSelected() throws Exception {
        // TotalRead 30 for 心经 and 20 for 金刚经 are the counts that the tap below moves.
        readNow(book(1, "心经", 30));
        readNow(book(2, "金刚经", 20));
        BookRecentlyActivity activity = Robolectric.setupActivity(BookRecentlyActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyckerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // 金刚经 was read second and is listed first, so the list is newest first.
        assertEquals(Arrays.asList("金刚经", "心经"), texts(list, R.id.book_name));
        assertEquals("共2本", ((TextView) activity.findViewById(R.id.book_recently_num)).getText().toString());

        row(list, 1).performClick();
        assertEquals(BookReadActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Tapping 心经 in the list counts one read: its 30 becomes 31, while 金刚经 stays at 20.
        assertEquals(Arrays.asList("20人读", "31人读"), texts(list, R.id.book_read_num));

        // Header action, then the selector, then delete. The list ends up empty, so the selector
        // marked both rows.
        activity.findViewById(R.id.title_text1).performClick();
        waitFor(() -> true);
        activity.findViewById(R.id.selector_delete).performClick();
        waitFor(() -> true);
        activity.findViewById(R.id.delete_book).performClick();
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        // After the delete the selector is cleared again, so a later delete does not start with
        // everything selected.
        assertFalse(activity.findViewById(R.id.selector_delete).isSelected());
    }

    @Test
    public void removingABookFromTheShelfAsksFirstThenReloadsWithoutIt() throws Exception {
        logIn();
        MyBookshelfActivity activity = Robolectric.setupActivity(MyBookshelfActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The seeded shelf holds these two books, in this order.
        assertEquals(Arrays.asList("心经", "金刚经"), texts(list, R.id.book_title));

        activity.findViewById(R.id.title_text1).performClick();
        waitFor(() -> true);
        // del_layout on row 0 targets 心经; nothing is removed until the dialog is confirmed.
        row(list, 0).findViewById(R.id.del_layout).performClick();
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        assertEquals("成功移出选中的经书", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("金刚经"), texts(list, R.id.book_title));
        // The server's copy of the shelf matches the screen, so the removal was sent and not only
        // shown.
        assertEquals(Arrays.asList("金刚经"), shelfOnServer());
    }

    @Test
    public void bulkEditRemovesTheSelectedBooksAndClearsTheShelf() throws Exception {
        logIn();
        MyBookshelfEditActivity activity = Robolectric.setupActivity(MyBookshelfEditActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Selects row 1, 金刚经, so 心经 is the one left after the removal.
        row(list, 1).performClick();
        activity.findViewById(R.id.remove_sheet).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("心经"), texts(list, R.id.book_title));
        assertEquals(Arrays.asList("心经"), shelfOnServer());

        waitFor(() -> true);
        // title_name starts clearing the whole shelf behind a confirm dialog; once it succeeds,
        // the screen finishes itself.
        activity.findViewById(R.id.title_name).performClick();
        confirm();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("清空书架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shelfOnServer().size());
    }
}
