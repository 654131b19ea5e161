/*
 * Opens the merit ranking screen against the test server and waits for three rows. It checks the
 * first row's name and the third row's value, then taps the second row and checks that the
 * recorded intent targets the other-user page with that user's code.
 */
package britenex.buddha.merit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.activity.OtherUserCenterActivity;

/** The Me tab's merit row: the server's users ranked by merit; a ranked user opens their page. */
@RunWith(RobolectricTestRunner.class)
public class MeritNewActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void ranksTheUsersAndOpensOne() throws Exception {
        MeritNewActivity activity = Robolectric.buildActivity(MeritNewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.merit_list);
        // Rows appear only once the server's answer is bound, so the test polls the child count.
        Wait.until(() -> list.getChildCount() == 3);

        assertEquals("慧远", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_merit_name)).getText().toString());
        assertEquals("45", ((TextView) list.getChildAt(2).findViewById(R.id.tv_item_merit_value)).getText().toString());
        list.getChildAt(1).findViewById(R.id.ll_goto_center).performClick();
        // Robolectric records the started intent instead of launching it, so its target and extra
        // are read back here.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherUserCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("u1001", page.getStringExtra("user_code"));
    }
}
