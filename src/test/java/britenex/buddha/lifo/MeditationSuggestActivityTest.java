/*
 * Signs in, opens MeditationSuggestActivity and waits for its two rows, then deletes the first and
 * checks both the list and the server's count. StartTest.shown collects the texts from the rows,
 * so entries are matched as "明心: " plus the text, and the reply is matched by substring.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.appCenter.AppCallPost;

/** The meditation suggestions list the user's suggestions and replies; delete removes one on the server. */
@RunWith(RobolectricTestRunner.class)
public class MeditationSuggestActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void listsTheSuggestionsAndDeletesOne() throws Exception {
        // Login comes before the screen is set up, because the list is the signed-in user's.
        TestServer.logIn();
        MeditationSuggestActivity activity = Robolectric.setupActivity(MeditationSuggestActivity.class);
        RecyclerView list = activity.findViewById(R.id.suggest_recycler);
        Wait.until(() -> list.getChildCount() == 2);
        List<String> shown = StartTest.shown(list);
        // The shown texts are the failure message, so a mismatch reports what actually appeared.
        assertTrue(shown.toString(), shown.containsAll(List.of("明心: 希望增加禅修音乐", "明心: 坐久腿麻怎么办")));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.contains("先散盘再坐")));

        // Deletes whatever is in the first row; the checks below expect the 禅修音乐 entry to be the
        // one removed.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        Wait.until(() -> list.getChildCount() == 1);

        assertEquals("[明心: 坐久腿麻怎么办]", StartTest.shown(list.getChildAt(0).findViewById(R.id.tv_content)).toString());
        // The server's RowCount confirms the delete left one suggestion there, not only that the
        // row went away.
        assertEquals(1, AppCallPost.suggestList(1, 20).RowCount);
    }
}
