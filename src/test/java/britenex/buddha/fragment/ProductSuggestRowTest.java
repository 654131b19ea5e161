/*
 * Follows feedback from the Me tab to the server. After login the main screen switches to the Me
 * tab, and the row with id memorial_hall_layout is clicked. The SuggestActivity it starts is built
 * from that same intent. Text entered and submitted there is then looked for in the server's
 * suggestion list, so the whole round trip is checked, not the screen alone.
 */
package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.activity.SuggestActivity;
import britenex.buddha.appCenter.AppCallPost;

/** The Me tab's 产品建议 row opens the feedback screen, whose feedback reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ProductSuggestRowTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void feedbackFromTheMeTabsRowReachesTheServer() throws Exception {
        TestServer.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.run(3000);
        main.findViewById(R.id.bottom_layout5).performClick();
        StartTest.run(500);
        // Despite its id, this is the row expected to open SuggestActivity.
        main.findViewById(R.id.memorial_hall_layout).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SuggestActivity.class.getName(), next.getComponent().getClassName());
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class, next).setup().get();
        ((EditText) suggest.findViewById(R.id.edit_suggest)).setText("希望增加夜间模式");
        suggest.findViewById(R.id.submit).performClick();
        // The screen finishing is taken as the sign that the submit returned; the server query
        // below depends on it.
        Wait.until(suggest::isFinishing);

        // Only the first page of 20 suggestions is searched, so the new entry has to land in it.
        assertTrue(AppCallPost.suggestList(1, 20).toString().contains("希望增加夜间模式"));
    }
}
