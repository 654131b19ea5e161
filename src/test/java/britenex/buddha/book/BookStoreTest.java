/*
 * Drives the book store screens under Robolectric against the in-process server that the base
 * class starts before each test. Each test builds an activity, lets background loads finish with
 * waitFor, reads rows through texts and row, and follows a tap by handing the captured started
 * intent to buildActivity, so the next screen gets the same extras the app sent. Shelf actions
 * need logIn first. The read history starts empty each time, which lets the last test check that
 * leaving the reader puts a resume banner on the home. ShadowLoadedPage gives the reader's web
 * view a content height, so the progress that banner shows can be checked.
 */
package britenex.buddha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.Arrays;

import britenex.buddha.R;
import britenex.buddha.book.activity.BookDetailNewActivity;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.book.activity.BookReadActivity;
import britenex.buddha.book.activity.BookRecentlyActivity;
import britenex.buddha.book.activity.BookSheetActivity;
import britenex.buddha.book.activity.MyBookshelfActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.login.activity.LoginActivity;

/** The book store home, a book's details and the bookshelf. */
@RunWith(RobolectricTestRunner.class)
public class BookStoreTest extends BookServerTest {

    @Test
    public void homeListsRecommendedAndLatestBooksAndOpensOnesDetails() throws Exception {
        BookHomeNewActivity home = Robolectric.setupActivity(BookHomeNewActivity.class);
        RecyclerView recommended = home.findViewById(R.id.book_recommend_recycler_view);
        RecyclerView latest = home.findViewById(R.id.book_new_recycler_view);
        // Both lists load in the background, so wait on both counts. waitFor gives up after about
        // 1000 tries of 10 ms and returns anyway, so a load that never arrives fails at the
        // asserts below instead of hanging.
        waitFor(() -> recommended.getAdapter().getItemCount() > 0 && latest.getAdapter().getItemCount() > 0);

        assertEquals(Arrays.asList("心经", "金刚经"), texts(recommended, R.id.book_name));
        // The latest list differs from the recommended one in both its books and their order, so
        // each list is checked in full.
        assertEquals(Arrays.asList("六祖坛经", "金刚经", "心经"), texts(latest, R.id.book_name));

        // row lays the list out at 1080 by 4000 px so position 1 has a real view. The click goes
        // to the row's layout child, which is the view that opens the details.
        row(recommended, 1).findViewById(R.id.layout).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each started intent
        // can be read only once.
        Intent detail = nextStarted(home);
        assertEquals(BookDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The details screen gets the whole BookBean as a serializable extra under "book_bean",
        // not just an id.
        assertEquals("金刚经", ((BookBean) detail.getSerializableExtra("book_bean")).getTitle());
    }

    @Test
    public void homeSearchIconOpensRecentlyRead() {
        BookHomeNewActivity home = Robolectric.setupActivity(BookHomeNewActivity.class);
        // title_img3 opens the recently read screen, even though the test calls it the search
        // icon.
        home.findViewById(R.id.title_img3).performClick();
        assertEquals(BookRecentlyActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void addingABookOnItsDetailsPutsItOnTheShelf() throws Exception {
        // The seeded user's shelf is what the add changes, so a login is needed first.
        logIn();
        BookHomeNewActivity home = Robolectric.setupActivity(BookHomeNewActivity.class);
        RecyclerView latest = home.findViewById(R.id.book_new_recycler_view);
        waitFor(() -> latest.getAdapter().getItemCount() > 0);
        // Row 0 of the latest list is 六祖坛经, the one book not already on the seeded shelf.
        row(latest, 0).findViewById(R.id.layout).performClick();
        BookDetailNewActivity detail = Robolectric.buildActivity(BookDetailNewActivity.class, nextStarted(home)).setup().get();
        TextView state = detail.findViewById(R.id.add_book_sheet_state);
        assertEquals("六祖坛经", ((TextView) detail.findViewById(R.id.book_name)).getText().toString());
        // Before the add, the state label shows read_book_save; after it, already_on.
        assertEquals(detail.getString(R.string.read_book_save), state.getText().toString());

        detail.findViewById(R.id.add_book_sheet).performClick();
        // The add request runs in the background, so the label change is the signal that it
        // finished.
        waitFor(() -> state.getText().toString().equals(detail.getString(R.string.already_on)));

        assertEquals(detail.getString(R.string.already_on), state.getText().toString());
        MyBookshelfActivity shelf = Robolectric.setupActivity(MyBookshelfActivity.class);
        RecyclerView books = shelf.findViewById(R.id.recycler_view);
        waitFor(() -> books.getAdapter().getItemCount() > 0);
        // The added book comes after the two seeded books on a freshly opened shelf.
        assertEquals(Arrays.asList("心经", "金刚经", "六祖坛经"), texts(books, R.id.book_title));
    }

    @Test
    public void removingABookOnItsDetailsReloadsTheOpenShelf() throws Exception {
        logIn();
        MyBookshelfActivity shelf = Robolectric.setupActivity(MyBookshelfActivity.class);
        RecyclerView books = shelf.findViewById(R.id.recycler_view);
        // Wait for exactly two rows so the seeded shelf is fully loaded before row 0 is tapped.
        waitFor(() -> books.getAdapter().getItemCount() == 2);
        row(books, 0).findViewById(R.id.book_layout).performClick();
        // The shelf activity stays created while the details are open; the removal made there has
        // to reach it.
        BookDetailNewActivity detail = Robolectric.buildActivity(BookDetailNewActivity.class, nextStarted(shelf)).setup().get();
        TextView state = detail.findViewById(R.id.add_book_sheet_state);
        assertEquals(detail.getString(R.string.already_on), state.getText().toString());

        detail.findViewById(R.id.add_book_sheet).performClick();
        // Waiting on the shelf's own count, not on the details label, shows the open shelf
        // reloaded after a change made on another screen.
        waitFor(() -> books.getAdapter().getItemCount() == 1);

        assertEquals(detail.getString(R.string.read_book_save), state.getText().toString());
        assertEquals(Arrays.asList("金刚经"), texts(books, R.id.book_title));
    }

    @Test
    public void addingWithoutLoginOpensTheSignInScreen() {
        // A bare BookBean with only a title is enough to open the details with no one logged in.
        BookBean book = new BookBean();
        book.setTitle("心经");
        Intent intent = new Intent().putExtra("book_bean", book);
        BookDetailNewActivity detail = Robolectric.buildActivity(BookDetailNewActivity.class, intent).setup().get();

        detail.findViewById(R.id.add_book_sheet).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void theReaderShowsTheBooksText() throws Exception {
        BookSheetActivity books = Robolectric.setupActivity(BookSheetActivity.class);
        RecyclerView list = books.findViewById(R.id.recyckerview);
        // More than two rows, because row 2 is the one tapped.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        row(list, 2).findViewById(R.id.layout).performClick();
        BookDetailNewActivity detail = Robolectric.buildActivity(BookDetailNewActivity.class, nextStarted(books)).setup().get();

        detail.findViewById(R.id.immediately_read).performClick();
        BookReadActivity read = Robolectric.buildActivity(BookReadActivity.class, nextStarted(detail)).setup().get();

        // The page the reader's web view loads from the server.
        URL address = new URL(shadowOf((WebView) read.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Robolectric's WebView renders nothing, so the test fetches the last URL it was told to
        // load straight from the in-process server and checks that text.
        String page = new String(address.openStream().readAllBytes(), "UTF-8");
        // The page is the assert message, so a failure prints what the server returned.
        assertTrue(page, page.contains("菩提自性，本来清净"));
    }

    /** A loaded page 1000 px high, which Robolectric's web view has not. */
    @Implements(WebView.class)
    public static class ShadowLoadedPage extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            // With 1000 px of content, a scroll that ends 500 px down is half way, which is the
            // 50% the home banner must show.
            return 1000;
        }
    }

    @Test
    @Config(shadows = ShadowLoadedPage.class)
    public void readNowOpensTheReaderAndTheHomeOffersToResumeItWhereLeft() throws Exception {
        // Built from JSON so the fields are set under the server's names; Url is a path on the
        // server.
        BookBean book = new com.google.gson.Gson().fromJson(
                "{\"ScriptureBookId\":2,\"Title\":\"金刚般若波罗蜜经\",\"TypeId\":0,\"Url\":\"/Media/book/2.html\"}", BookBean.class);
        BookDetailNewActivity detail = Robolectric.buildActivity(BookDetailNewActivity.class,
                new Intent().putExtra("book_bean", book)).setup().get();

        detail.findViewById(R.id.immediately_read).performClick();
        Intent reader = nextStarted(detail);
        assertEquals(BookReadActivity.class.getName(), reader.getComponent().getClassName());
        ActivityController<BookReadActivity> controller = Robolectric.buildActivity(BookReadActivity.class, reader).setup();
        BookReadActivity read = controller.get();
        assertEquals("金刚般若波罗蜜经", ((TextView) read.findViewById(R.id.title_name)).getText().toString());
        WebView page = read.findViewById(R.id.web_view);
        // Scrolling to 500 minus the view's height puts the bottom of the visible page at 500 px,
        // half of the 1000 px content height.
        page.scrollTo(0, 500 - page.getHeight());
        // The back button must finish the reader; the rest of the lifecycle is then run by hand.
        read.findViewById(R.id.title_back).performClick();
        assertTrue(read.isFinishing());
        // Pausing, stopping and destroying the reader before building the home lets anything it
        // does while closing happen before the history is read.
        controller.pause().stop().destroy();

        BookHomeNewActivity home = Robolectric.setupActivity(BookHomeNewActivity.class);
        TextView banner = home.findViewById(R.id.read_history_content);
        assertEquals(View.VISIBLE, home.findViewById(R.id.read_history_layout).getVisibility());
        // The banner cuts the title to its first seven characters and adds "...".
        assertTrue(banner.getText().toString().contains("金刚般若波罗蜜..."));
        assertTrue(banner.getText().toString().contains("50%"));
        banner.performClick();
        assertEquals(BookReadActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Tapping the banner opens the reader and hides the banner.
        assertEquals(View.GONE, home.findViewById(R.id.read_history_layout).getVisibility());
    }
}
