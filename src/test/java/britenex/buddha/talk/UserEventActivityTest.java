/*
 * Robolectric tests of another user's group-practice list. openPractices signs in as u1001, opens
 * u1002's list and lays it out once two rows arrive. One test grants the phone-state permission up
 * front and taps the first row twice, expecting GxActivity each time. The other leaves the
 * permission ungranted, checks the request, then grants it and delivers the result by hand.
 */
package britenex.buddha.talk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.talk.activity.UserEventActivity;

/** Another user's group practices; join an open one, and enter it again. */
@RunWith(RobolectricTestRunner.class)
public class UserEventActivityTest extends FeedTestSupport {

    /** Opens 慧远's practices as the first seeded user and waits for the two rows. */
    private static UserEventActivity openPractices() throws Exception {
        FeedTestSupport.logIn("13800000001", "u1001");
        // user_code picks whose practices load, and user_name fills the title, here 慧远的共修.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserEventActivity.class)
                .putExtra("user_code", "u1002").putExtra("user_name", "慧远");
        UserEventActivity activity = Robolectric.buildActivity(UserEventActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.user_event_recycleview);
        // Waits for exactly two rows, then measures and lays out at 320 by 480 so getChildAt
        // returns row views.
        FeedTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        return activity;
    }

    @Test
    public void joinsAnOpenPracticeAndEntersItAgain() throws Exception {
        // Granting READ_PHONE_STATE before the tap lets the join go ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserEventActivity activity = openPractices();
        assertEquals("慧远的共修", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.user_event_recycleview);

        list.getChildAt(0).performClick();
        FeedTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(GxActivity.class.getName(), room.getComponent().getClassName());
        // The first row is expected to be practice id 1.
        assertEquals(1, room.getIntExtra("gongxiu_id", 0));

        // A second tap on the same row, after joining, must also open the room.
        list.getChildAt(0).performClick();
        FeedTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(GxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantingThePhoneStateLetsTheJoinGoOn() throws Exception {
        UserEventActivity activity = openPractices();
        ((RecyclerView) activity.findViewById(R.id.user_event_recycleview)).getChildAt(0).performClick();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        // Without the permission, the tap must ask for exactly READ_PHONE_STATE.
        assertArrayEquals(phone, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Clears any recorded starts, so the wait below sees only one made after the grant.
        shadowOf(activity).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(phone);
        // The result is handed to the activity with GCPermission's request code, as the system
        // would after the user allows it.
        activity.onRequestPermissionsResult(GCPermission.REQUEST_CODE_PERMISSION, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        FeedTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(GxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
