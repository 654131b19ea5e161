package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;
import britenex.buddha.TestServer;
import replacement.ReplacementServer;

/** A29: another user's page shows the counts the server holds; unfollowing lowers the fans count. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserCenterActivityTest {
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsCountsAndUnfollows() throws Exception {
        FeedTestSupport.logIn("13800000003", "u1003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserCenterActivity.class)
                .putExtra("user_code", "u1001").putExtra("user_name", "明心");
        OtherUserCenterActivity activity = Robolectric.buildActivity(OtherUserCenterActivity.class, intent).setup().get();
        final TextView fans = activity.findViewById(R.id.other_user_center_fans_count);
        FeedTestSupport.waitUntil(() -> "1".contentEquals(fans.getText()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.other_user_center_focus_count)).getText().toString());
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_user_merit_value)).getText().toString());

        activity.findViewById(R.id.other_user_center_focus).performClick();
        FeedTestSupport.confirmLatestDialog();
        FeedTestSupport.waitUntil(() -> "0".contentEquals(fans.getText()));
    }
}
