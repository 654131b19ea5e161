/*
 * Covers two wish adapters. WishCenterAdapter lists the current user's wishes. A zero ConsumeMoney
 * shows the free label, a positive one shows the amount in vouchers, and the user name comes from
 * MainApplication.userInfo, a static field the test sets before binding. WishTreeAdapter feeds a
 * ticker through getView and maps positions beyond its list back onto real entries.
 */
package britenex.buddha.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoWishCountBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishBean;

/**
 * My wishes show free or the vouchers paid (cents as whole vouchers) and what was released;
 * the wish-tree ticker says released or flown and goes round endlessly.
 */
@RunWith(RobolectricTestRunner.class)
public class WishAdaptersTest {

    @Test
    public void myWishesShowTheirCost() {
        // The adapter takes the shown user name from this static field, so it has to be set before
        // any row is bound.
        MainApplication.userInfo = new Gson().fromJson("{\"Code\":\"u1001\",\"Name\":\"明心\"}", UserInfo.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WishCenterAdapter adapter = new WishCenterAdapter(activity, (position, item) -> {
        });
        // ItemId selects which released item the tip names, and ItemNums gives the count in it.
        // ConsumeMoney 500 is expected to show as 5 vouchers, which means the cents are divided by
        // 100.
        adapter.refreshData(Arrays.asList(
                new Gson().fromJson("{\"ItemId\":21,\"ItemNums\":3,\"ConsumeMoney\":0}", WishBean.class),
                new Gson().fromJson("{\"ItemId\":20,\"ItemNums\":1,\"ConsumeMoney\":500}", WishBean.class)));

        WishCenterAdapter.MyViewHolder free = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(free, 0);
        WishCenterAdapter.MyViewHolder paid = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(paid, 1);
        // A cost of zero shows the mianfei string instead of a zero amount.
        assertEquals(activity.getString(R.string.mianfei), text(free.itemView, R.id.consume_money));
        assertEquals("放生了3只乌龟", text(free.itemView, R.id.tip_info));
        // The amount is followed directly by the quan string, with no space between them.
        assertEquals("5" + activity.getString(R.string.quan), text(paid.itemView, R.id.consume_money));
        assertEquals("明心", text(paid.itemView, R.id.user_name));
    }

    @Test
    public void tickerGoesRound() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WishTreeAdapter adapter = new WishTreeAdapter(Arrays.asList(
                new Gson().fromJson("{\"Name\":\"慧远\",\"ItemName\":\"孔明灯\",\"ItemNums\":2}", DtoWishCountBean.class),
                new Gson().fromJson("{\"Name\":\"静安\",\"ItemName\":\"金鱼\",\"ItemNums\":5}", DtoWishCountBean.class)));

        // The verb and the measure word depend on the item, so the two entries produce differently
        // worded lines around ItemNums and ItemName.
        assertEquals("刚刚放飞了2只孔明灯", text(adapter.getView(0, null, new FrameLayout(activity)), R.id.content));
        // Position 3 in a two-entry list lands on index 1, which fits position modulo size. This
        // is what lets the ticker go round without end.
        assertEquals("刚刚放生了5条金鱼", text(adapter.getView(3, null, new FrameLayout(activity)), R.id.content));
    }

    /**
     * Returns the text of the TextView with the given id in a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
