package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.WishBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishNightActivityTest extends LifoServerTest {

    /** Opens the night sky, taps night item `position` (named `name`) and sends `text` with it; returns my wishes. */
    private static List<WishBean> wish(int position, String name, String text) throws Exception {
        WishNightActivity night = Robolectric.buildActivity(WishNightActivity.class).setup().get();
        RecyclerView items = night.findViewById(R.id.recycler_view);
        waitUntil(() -> items.getAdapter().getItemCount() > position);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 2000);
        items.getChildAt(position).performClick();
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> WishTreeActivityTest.find(decor, name + ":") != null);
        View card = (View) WishTreeActivityTest.find(decor, name + ":").getParent().getParent();
        ((EditText) card.findViewById(R.id.qifu_content)).setText(text);
        card.findViewById(R.id.pager_animal_confirm_btn).performClick();
        waitUntil(() -> !myWishes().isEmpty());
        return myWishes();
    }

    @Test
    public void makeAWishUnderTheNightSky() throws Exception {
        // The first night item (气球) is free.
        List<WishBean> wishes = wish(0, "气球", "愿天下太平");
        assertEquals(1, wishes.size());
        assertEquals("愿天下太平", wishes.get(0).getContents());
        assertEquals(30, wishes.get(0).getItemId());
    }

    @Test
    public void aPaidWishWithEnoughBalanceCostsItsPriceOnceAndIsListed() throws Exception {
        server.server().account("u1001").addProperty("Balance", 1000);
        // The second night item, 孔明灯, costs 600.
        List<WishBean> wishes = wish(1, "孔明灯", "愿众生离苦");
        assertEquals(1, wishes.size());
        assertEquals(31, wishes.get(0).getItemId());
        assertEquals(400, server.server().account("u1001").get("Balance").getAsInt());
    }

    @Test
    public void tickerShowsTheLatestWishes() throws Exception {
        WishNightActivity night = Robolectric.buildActivity(WishNightActivity.class).setup().get();
        ListView ticker = night.findViewById(R.id.list_view);
        waitUntil(() -> ticker.getAdapter() != null);
        ticker.measure(0, 0);
        ticker.layout(0, 0, 1080, 400);
        waitUntil(() -> ticker.getChildCount() > 0);
        // Newest first: 静安's 孔明灯.
        assertEquals("静安", ((TextView) ticker.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals("刚刚放飞了1只孔明灯", ((TextView) ticker.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }
}
