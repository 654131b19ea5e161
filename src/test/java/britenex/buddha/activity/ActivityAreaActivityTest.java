/*
 * Checks that the activity area, opened while logged in as the first seeded user, fills both of
 * its lists from the in-process server and shows the expected task and activity texts. The
 * TestServer rule gives the test a fresh server.
 */
package britenex.buddha.activity;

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

/** The activity area lists the server's daily tasks and activities. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAreaActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void listsTheDailyTasksAndTheActivities() throws Exception {
        TestServer.logIn();
        ActivityAreaActivity activity = Robolectric.setupActivity(ActivityAreaActivity.class);
        RecyclerView tasks = activity.findViewById(R.id.every_day_recycler);
        RecyclerView areas = activity.findViewById(R.id.activity_area_recycler);
        // Wait.until gives up quietly after its time limit, so a slow or failed load only shows up
        // as the assertion below failing.
        Wait.until(() -> tasks.getChildCount() == 2 && areas.getChildCount() == 2);

        List<String> shown = StartTest.shown(activity.getWindow().getDecorView());
        // The full list of shown texts is the assertion message, so a failure prints what did
        // appear.
        assertTrue(shown.toString(), shown.containsAll(List.of(activity.getString(R.string.activity_area_title),
                "每日诵经", "领1智慧券,5成长值,", "1/3", "浴佛节共修", "邀请好友", "奖励：2福肥")));
    }
}
