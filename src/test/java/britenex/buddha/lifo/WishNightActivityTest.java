package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.WishBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishNightActivityTest extends LifoServerTest {

    /** Opens the night sky, taps night item `position` (named `name`) and sends `text` with it; returns my wishes. */
    private static List<WishBean> wish(int position, String name, String text) throws Exception {
        ActivityController<WishNightActivity> night = Robolectric.buildActivity(WishNightActivity.class).setup();
        submit(night.get(), position, name, text);
        waitUntil(() -> !myWishes().isEmpty());
        // Left, so that its dialog does not answer the recharge of a later test.
        night.destroy();
        return myWishes();
    }

    /** Taps night item `position` (named `name`) on `night` and sends `text` with it in the dialog it opens. */
    private static void submit(WishNightActivity night, int position, String name, String text) throws Exception {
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
    public void aRechargeFinishedAfterTheDialogWasOpenedAgainPaysOneWish() throws Exception {
        WishNightActivity night = Robolectric.buildActivity(WishNightActivity.class).setup().get();
        // No balance: each 孔明灯 (600) sent opens the recharge screen; the first dialog is closed.
        submit(night, 1, "孔明灯", "愿众生离苦");
        waitUntil(() -> shadowOf(night).peekNextStartedActivity() != null);
        shadowOf(night).getNextStartedActivity();
        ShadowDialog.getLatestDialog().dismiss();
        submit(night, 1, "孔明灯", "愿众生离苦");
        waitUntil(() -> shadowOf(night).peekNextStartedActivity() != null);
        assertEquals(RechargeHomeActivity.class.getName(), shadowOf(night).getNextStartedActivity().getComponent().getClassName());

        server.server().account("u1001").addProperty("Balance", 5000);
        EventBus.getDefault().post(new EventBusMessage(424));
        waitUntil(() -> !myWishes().isEmpty());
        // A second payment, if any, runs beside the first: give it the time to land.
        waitUntil(() -> server.server().account("u1001").get("Balance").getAsInt() < 4400);
        assertEquals(4400, server.server().account("u1001").get("Balance").getAsInt());
        assertEquals(1, myWishes().size());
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
