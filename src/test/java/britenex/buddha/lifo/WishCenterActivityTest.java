/*
 * Deletes one of two posted wishes through the wish centre's edit mode and checks that the server
 * and the list both drop it. Two wishes are posted first. The test opens the screen and marks one
 * row in edit mode, then confirms the delete dialog. It then waits until the server and the
 * adapter both report one wish.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WishCenterActivityTest extends LifoServerTest {
    @Test
    public void deleteSelectedWishes() throws Exception {
        // Each wish has its own text and ItemId, so the one that stays can be told apart from the
        // deleted one.
        AppCallPost.PostNewV2("{\"Contents\":\"愿家人平安\",\"ItemId\":30,\"ItemNums\":1,\"ConsumeMoney\":0}");
        AppCallPost.PostNewV2("{\"Contents\":\"愿众生离苦\",\"ItemId\":31,\"ItemNums\":1,\"ConsumeMoney\":0}");

        WishCenterActivity activity = Robolectric.buildActivity(WishCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter fills in the background, so both rows must be present before the list is
        // laid out.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Robolectric does not lay out this RecyclerView by itself, so measure and layout are
        // needed for getChildAt to return the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        // The test does not fix the row order, so it picks the row showing 愿众生离苦. If child 0 shows
        // that text, row is 0; otherwise it is 1.
        int row = "愿众生离苦".equals(((TextView) list.getChildAt(0).findViewById(R.id.bless_content)).getText().toString()) ? 0 : 1;

        // title_text1 turns on edit mode. Idling the main looper lets the resulting UI changes run
        // before bottom_layout is checked.
        activity.findViewById(R.id.title_text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());
        list.getChildAt(row).findViewById(R.id.delete_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.delete).performClick();
        // Pressing delete only opens a confirmation dialog, and nothing is removed until its
        // positive button is pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The test waits for the server and the adapter together, because either one could still
        // lag behind the other.
        waitUntil(() -> myWishes().size() == 1 && list.getAdapter().getItemCount() == 1);

        assertEquals("愿家人平安", myWishes().get(0).getContents());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
