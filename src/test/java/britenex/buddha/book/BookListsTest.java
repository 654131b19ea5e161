/*
 * Drives the book screens against the book data prepared by BookServerTest and checks their lists
 * once loaded. Each screen loads asynchronously, so the tests poll with waitFor before reading
 * adapters. Two helpers take a list from its first page of ten, then pull up the smart_refresh
 * layout to load one more page and return once the count has grown. Extra recommended books are
 * added before some screens open so that a second page exists. Rows are read with the inherited
 * texts and row helpers, and taps are checked through the next started activity.
 */
package britenex.buddha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.book.activity.BookDetailNewActivity;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.book.activity.BookNewsActivity;
import britenex.buddha.book.activity.BookRecommendedActivity;
import britenex.buddha.book.activity.BookSheetActivity;
import britenex.buddha.book.activity.BookTypeActivity;

/** The paged book lists: by category, the wisdom collection and the recommended books. */
@RunWith(RobolectricTestRunner.class)
public class BookListsTest extends BookServerTest {

    /** The screen's paged list once its first page, ten books, has come. */
    private static RecyclerView firstPageOfTen(Activity activity) {
        // The paged screens use the recycler_view id, while the wisdom collection screen below
        // uses its own list id.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A first page of exactly ten means the screen asks for ten books at a time.
        assertEquals(10, list.getAdapter().getItemCount());
        return list;
    }

    /** Asks for the next page as a user does; returns once it has come. */
    private static void loadNextPage(Activity activity, RecyclerView list) throws InterruptedException {
        // The count is taken before the pull so the wait can tell when the new page has been
        // appended.
        int count = list.getAdapter().getItemCount();
        // Pulling up on the refresh layout triggers its load-more, as a user's drag would.
        StartTest.pullUp(activity.findViewById(R.id.smart_refresh), list);
        waitFor(() -> list.getAdapter().getItemCount() > count);
    }

    @Test
    public void categoryScreenShowsItsTabsAndClosesTheSpinnerOnceTheFirstTabHasLoaded() throws Exception {
        BookTypeActivity activity = Robolectric.setupActivity(BookTypeActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());

        // The loading dialog must close only after the first tab's data has come.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Child 0 of the pager is the first tab's list.
        RecyclerView firstTab = (RecyclerView) pager.getChildAt(0);
        assertEquals(Arrays.asList("心经", "金刚经"), texts(firstTab, R.id.book_name));
    }

    @Test
    public void wisdomCollectionListsAllBooksAndOpensOnesDetails() throws Exception {
        BookSheetActivity activity = Robolectric.setupActivity(BookSheetActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyckerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(Arrays.asList("心经", "金刚经", "六祖坛经"), texts(list, R.id.book_name));
        // Row index 2 is the third book, and the test checks only that a detail screen is started.
        row(list, 2).findViewById(R.id.layout).performClick();
        assertEquals(BookDetailNewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void recommendedBooksComeTenAPageAndTheNextPageIsAddedBelow() throws Exception {
        // With these nine the list holds 11 books, ten on the first page and one on the second.
        addRecommendedBooks(9);
        BookRecommendedActivity activity = Robolectric.setupActivity(BookRecommendedActivity.class);
        RecyclerView list = firstPageOfTen(activity);

        loadNextPage(activity, list);

        assertEquals(11, list.getAdapter().getItemCount());
        // The single book on page two sits at index 10, the end of the list.
        assertEquals("书108", texts(list, R.id.book_name).get(10));
    }

    @Test
    public void latestBooksComeNewestFirstTenAPageAndLoadMoreAddsTheRest() throws Exception {
        // With these nine the latest list holds 12 books, so the second page adds two.
        addRecommendedBooks(9);
        BookNewsActivity activity = Robolectric.setupActivity(BookNewsActivity.class);
        RecyclerView list = firstPageOfTen(activity);
        // The first entry shows the order in which the screen sorts the list.
        assertEquals("六祖坛经", texts(list, R.id.book_name).get(0));

        loadNextPage(activity, list);

        assertEquals(12, list.getAdapter().getItemCount());
        // Row 0 opens BookDetailNewActivity, as in the other lists.
        row(list, 0).findViewById(R.id.layout).performClick();
        assertEquals(BookDetailNewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void legacyBookHomeHasARecommendTabAndAMyShelfTab() throws Exception {
        // The shelf tab shows the user's own books, so this screen needs a logged-in user.
        logIn();
        BookHomeActivity activity = Robolectric.setupActivity(BookHomeActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Waits until both tabs exist and each tab's list holds two books, because the pager
        // creates its pages after setup.
        waitFor(() -> pager.getChildCount() == 2
                && ((RecyclerView) pager.getChildAt(1)).getAdapter().getItemCount() == 2
                && ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount() == 2);

        // The second tab, the shelf, lists the user's two books.
        assertEquals(Arrays.asList("心经", "金刚经"), texts((RecyclerView) pager.getChildAt(1), R.id.book_name));
    }
}
