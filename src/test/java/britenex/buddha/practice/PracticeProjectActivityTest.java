/*
 * Opens the practice-project screen against a server started by LampsTestSupport.logIn and expects
 * three items to add. It taps the second and checks that the screen closes and that a second
 * launch lists only two, so the added item is no longer offered.
 */
package britenex.buddha.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.LampsTestSupport;
import britenex.buddha.Wait;
import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
/** Job: add a practice item to my daily practice. */
public class PracticeProjectActivityTest {
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = LampsTestSupport.logIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Measures and lays the list out at 1080 by 1920 on every call so row views exist, since it
     * runs inside each poll.
     */
    private static RecyclerView list(PracticeProjectActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void addedItemLeavesTheItemsToAdd() throws Exception {
        PracticeProjectActivity activity = Robolectric.setupActivity(PracticeProjectActivity.class);
        Wait.until(() -> list(activity).getAdapter().getItemCount() == 3);
        RecyclerView list = list(activity);
        assertEquals(3, list.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition finds a holder only after the layout done by list();
        // otherwise it returns null.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Wait.until(activity::isFinishing);
        assertTrue(activity.isFinishing());

        // A fresh launch loads the list again from the same server, which kept the item added
        // above.
        PracticeProjectActivity again = Robolectric.setupActivity(PracticeProjectActivity.class);
        Wait.until(() -> list(again).getAdapter().getItemCount() == 2);
        assertEquals(2, list(again).getAdapter().getItemCount());
    }
}
