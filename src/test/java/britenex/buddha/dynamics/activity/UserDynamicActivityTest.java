/*
 * Drives the user's own post list, once from the main screen and once straight from an intent, and
 * checks the rows it shows and that a confirmed delete reaches the server. Robolectric records
 * activity starts instead of running them, so the first test reads the recorded intent and builds
 * UserDynamicActivity from it itself. Both tests wait on the RecyclerView because the list loads
 * from the TestServer asynchronously.
 */
package britenex.buddha.dynamics.activity;

import static britenex.buddha.FeedTestSupport.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.appCenter.AppCallPost;

/** The Me tab's 我的动态 lists the user's posts with 删除; a confirmed 删除 deletes one on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserDynamicActivityTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets its own TestServer
     * instance.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void myPostsListsTheUsersPostsAndDeletesOne() throws Exception {
        // Logs in as u1002, whose posts the list is expected to show.
        FeedTestSupport.logIn("13800000002", "u1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.run(3000);
        // The half-second run lets the tab switch settle before its item is clicked.
        main.findViewById(R.id.bottom_layout5).performClick();
        StartTest.run(500);
        main.findViewById(R.id.land_dynamic_layout).performClick();

        // Taken from the activity's record of starts, since nothing has actually started the
        // screen yet.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDynamicActivity.class.getName(), next.getComponent().getClassName());
        UserDynamicActivity mine = Robolectric.buildActivity(UserDynamicActivity.class, next).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("晨起礼佛一拜", content(list, 0));
        assertEquals("#放生随喜#  今日随喜放生", content(list, 1));
        TextView delete = list.getChildAt(0).findViewById(R.id.delete_dynamic);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals("删除", delete.getText().toString());

        delete.performClick();
        FeedTestSupport.confirmLatestDialog();
        // The confirm dialog removes the row asynchronously, so the test waits for the count to
        // drop.
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals("#放生随喜#  今日随喜放生", content(list, 0));
        // Asks the server directly, so this proves the delete reached it and not only the adapter.
        assertFalse(AppCallPost.ListDynamic(1, 10, 0).toString().contains("晨起礼佛一拜"));
    }

    @Test
    public void afterADeletePullingUpListsEveryRemainingPost() throws Exception {
        FeedTestSupport.logIn("13800000002", "u1002");
        for (int i = 0; i < 10; i++) {
            AppCallPost.PublishDynamic("随喜" + i, "", 0);
        }
        // The user_code extra is passed by hand, skipping the tab path the first test covers.
        UserDynamicActivity mine = Robolectric.buildActivity(UserDynamicActivity.class,
                new Intent().putExtra("user_code", "u1002")).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // Counts adapter items, not children, because a RecyclerView only holds the rows laid out
        // on screen.
        Wait.until(() -> list.getAdapter().getItemCount() == 10);

        list.getChildAt(0).findViewById(R.id.delete_dynamic).performClick();
        FeedTestSupport.confirmLatestDialog();
        StartTest.run(1000);
        // Pulls up on the refresh layout to load the page after the first ten.
        StartTest.pullUp(mine.findViewById(R.id.smart_refresh), list);

        // Eleven is the user's two posts seen in the first test plus the ten published, minus the
        // deleted one, so the reload must bring in every post past the first page.
        Wait.until(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
