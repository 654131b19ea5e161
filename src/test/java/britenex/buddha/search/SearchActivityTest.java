/*
 * Robolectric tests of the search screen against a TestServer rule. A helper types a keyword and
 * taps search, then each test reads the texts StartTest.shown gathers from the result list. One
 * test checks a keyword's hits, one the empty-result view, and one follows a group's more button
 * into SearchMoreActivity.
 */
package britenex.buddha.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;

/** Jobs 29 and 30: a typed keyword lists the server's hits by kind; a group's "more" lists all its hits. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /** Types the word on the search screen and searches. */
    private static SearchActivity search(String word) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_text)).setText(word);
        search.findViewById(R.id.search).performClick();
        // Gives the search 2000 ms through StartTest.run before the results are read.
        StartTest.run(2000);
        return search;
    }

    @Test
    public void aKeywordListsTheHitsByKind() throws Exception {
        SearchActivity search = search("心经");
        List<String> shown = StartTest.shown(search.findViewById(R.id.recycler_view));
        assertTrue(shown.toString(), shown.contains("心经唱诵"));
        // 大悲咒 must be absent, so only hits for 心经 may be listed.
        assertFalse(shown.toString(), shown.contains("大悲咒"));
    }

    @Test
    public void aWordWithNoHitsShowsTheNoResultView() throws Exception {
        SearchActivity search = search("无此经文");
        // A word with no hits must show no_data and hide the list with GONE.
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void moreOnAGroupListsAllItsHits() throws Exception {
        // The one-character word 经 matches more entries, so the loop looks for the group row that
        // lists 心经唱诵 and takes its more button.
        SearchActivity search = search("经");
        RecyclerView groups = search.findViewById(R.id.recycler_view);
        View more = null;
        // Stops at the first matching row; if none matches, more stays null and the click below
        // throws.
        for (int i = 0; i < groups.getChildCount() && more == null; i++) {
            if (StartTest.shown(groups.getChildAt(i)).contains("心经唱诵")) {
                more = groups.getChildAt(i).findViewById(R.id.more);
            }
        }
        more.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        // The Intent recorded from the more tap is used to build the activity it would have
        // started.
        SearchMoreActivity all = Robolectric.buildActivity(SearchMoreActivity.class, next).setup().get();
        StartTest.run(500);
        List<String> shown = StartTest.shown(all.findViewById(R.id.recycler_view));
        assertTrue(shown.toString(), shown.contains("心经唱诵"));
    }
}
