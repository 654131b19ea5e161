package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;
import britenex.buddha.talk.activity.UserEventActivity;

/**
 * A29: another user's page shows the counts and practices the server holds; unfollowing lowers
 * the fans count; the practices open the user's practice list; the page lists the user's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserCenterActivityTest extends FeedTestSupport {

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

        assertEquals("晚课共修", ((TextView) activity.findViewById(R.id.other_user_center_gxtext1)).getText().toString());
        activity.findViewById(R.id.other_user_center_gx).performClick();
        Intent practices = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserEventActivity.class.getName(), practices.getComponent().getClassName());
        assertEquals("u1001", practices.getStringExtra("user_code"));
    }

    @Test
    public void listsTheUsersPosts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserCenterActivity.class)
                .putExtra("user_code", "u1002").putExtra("user_name", "慧远");
        OtherUserCenterActivity activity = Robolectric.buildActivity(OtherUserCenterActivity.class, intent).setup().get();
        final RecyclerView posts = activity.findViewById(R.id.bottom_dynamic_superrecyclerview);
        FeedTestSupport.waitUntil(() -> posts.getChildCount() == 2);
        assertEquals("#放生随喜#  今日随喜放生", content(posts, 0));
        assertEquals("晨起礼佛一拜", content(posts, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_dynamic_no_data).getVisibility());
    }
}
