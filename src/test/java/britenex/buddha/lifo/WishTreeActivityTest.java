/*
 * Makes a wish on the wish tree and reads one back. In the first test, tapping a tree item opens a
 * dialog whose card takes the text and posts it. The wish then appears in myWishes and in the wish
 * centre that title_text1 opens. In the second test, a wish posted before the screen opens fills
 * the wish plate and the tag cloud. Tapping the plate shows the wish text and the wisher's name.
 * The static find helper is shared with WishNightActivityTest.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.WishBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishTreeActivityTest extends LifoServerTest {
    /**
     * Searches the view tree depth-first in child order for a pager_animal_name TextView whose
     * text equals name exactly. It returns the first match, or null if there is none. Only views
     * with that id are cast to TextView.
     */
    static View find(View view, String name) {
        if (view.getId() == R.id.pager_animal_name && name.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void makeAWishAndFindItInMyWishes() throws Exception {
        WishTreeActivity tree = Robolectric.buildActivity(WishTreeActivity.class).setup().get();
        RecyclerView items = tree.findViewById(R.id.recycler_view);
        waitUntil(() -> items.getAdapter().getItemCount() > 0);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 2000);
        // The first wish-tree item (金鱼) is free.
        items.getChildAt(0).performClick();
        // The tap opens a dialog, and its decor view is the root the label search starts from.
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The label reads the item name plus a colon, such as "金鱼:". The test waits until that
        // page of the dialog has been built.
        waitUntil(() -> find(decor, "金鱼:") != null);
        // The label's grandparent is the card that also holds the content field and the confirm
        // button, so this depends on how the layout is nested.
        View card = (View) find(decor, "金鱼:").getParent().getParent();
        ((EditText) card.findViewById(R.id.qifu_content)).setText("愿父母安康");
        card.findViewById(R.id.pager_animal_confirm_btn).performClick();
        waitUntil(() -> !myWishes().isEmpty());

        List<WishBean> wishes = myWishes();
        assertEquals(1, wishes.size());
        assertEquals("愿父母安康", wishes.get(0).getContents());
        // 20 is the ItemId that the first tree item posts.
        assertEquals(20, wishes.get(0).getItemId());

        // Pending main-thread work is run first so that the title tap is handled on a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        tree.findViewById(R.id.title_text1).performClick();
        // The tap only records an intent, so the test builds the wish centre from that intent
        // itself.
        Intent open = shadowOf(tree).getNextStartedActivity();
        assertEquals(WishCenterActivity.class.getName(), open.getComponent().getClassName());
        WishCenterActivity mine = Robolectric.buildActivity(WishCenterActivity.class, open).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void readMyWishOnTheTree() throws Exception {
        // The wish is posted before the tree opens, so the tree's first load already includes it.
        AppCallPost.PostNewV2("{\"Contents\":\"愿众生安乐\",\"ItemId\":20,\"ItemNums\":1,\"ConsumeMoney\":0}");

        WishTreeActivity tree = Robolectric.buildActivity(WishTreeActivity.class).setup().get();
        View plate = tree.findViewById(R.id.wish_brand);
        waitUntil(() -> plate.getVisibility() == View.VISIBLE);
        // With one wish, only the first plate is shown and wish_brand2 stays hidden.
        assertEquals(View.GONE, tree.findViewById(R.id.wish_brand2).getVisibility());
        // The wish shows in the tag cloud too.
        assertEquals(1, ((ViewGroup) tree.findViewById(R.id.tag_cloudview)).getChildCount());
        plate.performClick();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("愿众生安乐", ((TextView) dialog.findViewById(R.id.wish_content)).getText().toString());
        assertEquals("明心", ((TextView) dialog.findViewById(R.id.user_name)).getText().toString());
    }
}
