/*
 * Three tests of the user page. A test opens it by building the activity with the user_code and
 * user_name extras that a post's author link carries, and uses FeedTestSupport for logging in,
 * waiting and confirming dialogs. One test unfollows from another user's page and checks the
 * counts and the practice link. One lists a user's posts. One deletes a post from the user's own
 * page.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.talk.activity.UserEventActivity;

/**
 * Another user's page shows the counts and practices the server holds; unfollowing lowers
 * the fans count; the practices open the user's practice list; the page lists the user's posts;
 * on one's own page 删除 deletes a post.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserCenterActivityTest extends FeedTestSupport {

    @Test
    public void showsCountsAndUnfollows() throws Exception {
        // Logs in as the third seeded user, code u1003, and then opens the page of u1001.
        FeedTestSupport.logIn("13800000003", "u1003");
        OtherUserCenterActivity activity = openPage("u1001", "明心");
        final TextView fans = activity.findViewById(R.id.other_user_center_fans_count);
        // Waiting for the fans count to read 1 marks the server's counts as loaded; the follow
        // count and merit value are then read with no further wait.
        FeedTestSupport.waitUntil(() -> "1".contentEquals(fans.getText()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.other_user_center_focus_count)).getText().toString());
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_user_merit_value)).getText().toString());

        // The follow button on a user who is already followed asks for confirmation; once it is
        // confirmed, the fans count falls from 1 to 0.
        activity.findViewById(R.id.other_user_center_focus).performClick();
        FeedTestSupport.confirmLatestDialog();
        FeedTestSupport.waitUntil(() -> "0".contentEquals(fans.getText()));

        // The practice row shows u1001's first practice title from the server, and tapping it
        // starts UserEventActivity for that same user code.
        assertEquals("晚课共修", ((TextView) activity.findViewById(R.id.other_user_center_gxtext1)).getText().toString());
        activity.findViewById(R.id.other_user_center_gx).performClick();
        Intent practices = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserEventActivity.class.getName(), practices.getComponent().getClassName());
        assertEquals("u1001", practices.getStringExtra("user_code"));
    }

    @Test
    public void listsTheUsersPosts() throws Exception {
        OtherUserCenterActivity activity = openPage("u1002", "慧远");
        final RecyclerView posts = activity.findViewById(R.id.bottom_dynamic_superrecyclerview);
        // u1002 has two seeded posts; the first one's text begins with its topic set between #
        // signs and then two spaces, as the list shows it.
        FeedTestSupport.waitUntil(() -> posts.getChildCount() == 2);
        assertEquals("#放生随喜#  今日随喜放生", content(posts, 0));
        assertEquals("晨起礼佛一拜", content(posts, 1));
        // With posts present, the empty-state view stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_dynamic_no_data).getVisibility());
    }

    @Test
    public void onMyOwnPageDeleteTakesThePostOffTheServerAndTheList() throws Exception {
        // Logged in as u1002 and viewing u1002's own page, so the post rows offer delete.
        FeedTestSupport.logIn("13800000002", "u1002");
        OtherUserCenterActivity activity = openPage("u1002", "慧远");
        final RecyclerView posts = activity.findViewById(R.id.bottom_dynamic_superrecyclerview);
        FeedTestSupport.waitUntil(() -> posts.getChildCount() == 2);

        posts.getChildAt(1).findViewById(R.id.delete_dynamic).performClick();
        FeedTestSupport.confirmLatestDialog();

        FeedTestSupport.waitUntil(() -> posts.getChildCount() == 1);
        assertEquals("#放生随喜#  今日随喜放生", content(posts, 0));
        // Queries the server's post list directly, so the deletion is checked where it is stored
        // and not just on the screen.
        assertFalse(AppCallPost.ListDynamic(1, 10, 0).toString().contains("晨起礼佛一拜"));
    }

    /** A user's page as a post's author name opens it. */
    private static OtherUserCenterActivity openPage(String code, String name) {
        // Builds the activity from the two extras instead of a click, so the page runs through its
        // full setup.
        return Robolectric.buildActivity(OtherUserCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OtherUserCenterActivity.class).putExtra("user_code", code).putExtra("user_name", name)).setup().get();
    }
}
