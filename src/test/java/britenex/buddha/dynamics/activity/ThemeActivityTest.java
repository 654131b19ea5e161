/*
 * Goes from the feed to a topic's posts. The test opens the feed tab and waits for four posts. It
 * taps the topic strip on the third row, builds ThemeActivity from the intent that tap started,
 * and searches for "随喜". It checks the one matching topic's title and count, taps it, and builds
 * ThemeHomeActivity from that intent. It then waits until both the topic's posts and its header
 * have loaded.
 */
package britenex.buddha.dynamics.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;

/** A feed row's topic strip opens the topic search, which lists the matching topics; a tap on one shows that topic's posts. */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aRowsTopicStripOpensTheSearchAndATapShowsTheTopicsPosts() throws Exception {
        RecyclerView feed = FeedTestSupport.openFeedTab();
        Wait.until(() -> feed.getAdapter().getItemCount() == 4);
        // The third post is in a topic: its row shows the topic strip, which opens the topic search.
        feed.scrollToPosition(2);
        StartTest.run(100);
        feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.header_themes_layout).performClick();
        // The activity is read from the application's shadow, which implies it was started with
        // the application context and not the feed's activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), intent.getComponent().getClassName());
        ThemeActivity topics = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        ((EditText) topics.findViewById(R.id.theme_search_keyword)).setText("随喜");
        topics.findViewById(R.id.theme_search_button).performClick();
        RecyclerView list = topics.findViewById(R.id.theme_search_list);
        Wait.until(() -> list.getChildCount() > 0);
        // Exactly one topic matches the search.
        assertEquals(1, list.getChildCount());
        assertEquals("#放生随喜#", text(list.getChildAt(0), R.id.item_theme_title));
        assertEquals("5人参与", text(list.getChildAt(0), R.id.item_theme_number));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(topics).getNextStartedActivity();
        ThemeHomeActivity home = Robolectric.buildActivity(ThemeHomeActivity.class, next).setup().get();
        RecyclerView posts = home.findViewById(R.id.recycler_view);
        // Waits for both the post list and the header count, since either may arrive first.
        Wait.until(() -> posts.getChildCount() > 0 && text(home.getWindow().getDecorView(), R.id.theme_home_number).length() > 0);
        assertEquals("#放生随喜#", text(home.getWindow().getDecorView(), R.id.theme_home_title));
        assertEquals(1, posts.getChildCount());
        // The row text is the topic tag followed by two spaces and the post text; the trim removes
        // any padding at the ends.
        assertEquals("#放生随喜#  今日随喜放生", text(posts.getChildAt(0), R.id.item_dynamic_publish_content).trim());
    }

    /**
     * Casts the found view to TextView, so a wrong id fails with a ClassCastException or a
     * NullPointerException rather than an assertion.
     */
    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
