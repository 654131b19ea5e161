/*
 * Robolectric tests of the wallet activity against the server from PaymentsTestServer. Each test
 * seeds the logged-in user's account through server.account, opens the activity on a tab chosen by
 * the typeId extra, and waits for the screen to fill from the server. It then checks the views or
 * the Intent the activity starts. The coupon tests share useCoupon, which seeds one coupon, lays
 * out the coupon list so its rows exist, and taps the first row's use button.
 */
package britenex.buddha.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import britenex.buddha.R;
import britenex.buddha.Wait;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.light.activity.VirtualLightEditActivity;
import britenex.buddha.light.activity.VirtualLightHomeActivity;

/** The wallet screen (Me tab → wallet rows): balance, history, recharge, and light coupons. */
@RunWith(RobolectricTestRunner.class)
public class TicketHomeActivityTest {
    @Rule
    public final PaymentsTestServer server = new PaymentsTestServer();

    /**
     * Builds and sets up the activity with the typeId extra; the tests pass 0 for the wallet page
     * and 1 for the lamp-coupon tab.
     */
    private TicketHomeActivity open(int typeId) {
        return Robolectric.buildActivity(TicketHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TicketHomeActivity.class).putExtra("typeId", typeId))
                .setup().get();
    }

    @Test
    public void walletShowsTheBalanceAndItsHistoryAndOpensRecharge() throws Exception {
        // A Balance of 2500 is expected to show as 25 on wallet_total_tv, one hundredth of the
        // stored amount.
        server.server.account(PaymentsTestServer.USER).addProperty("Balance", 2500);
        // One capital record, so the history list must end up with exactly one row.
        server.server.account(PaymentsTestServer.USER).add("CapitalRecords", JsonParser.parseString(
                "[{\"Title\":\"消费\",\"Money\":-500,\"CreateTime\":\"2026-12-01 10:00:00\"}]"));
        TicketHomeActivity activity = open(0);
        // The wallet page sets itself up 100 ms after its view is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Polls because the balance arrives from the server; the null check covers the moment
        // before the wallet page's view exists.
        Wait.until(() -> activity.findViewById(R.id.wallet_total_tv) != null
                && "25".contentEquals(((TextView) activity.findViewById(R.id.wallet_total_tv)).getText()));

        assertEquals("25", ((TextView) activity.findViewById(R.id.wallet_total_tv)).getText().toString());
        RecyclerView history = activity.findViewById(R.id.recharge_recyclerview);
        Wait.until(() -> history.getAdapter() != null && history.getAdapter().getItemCount() > 0);
        assertEquals(1, history.getAdapter().getItemCount());

        // The recharge button must start RechargeHomeActivity; getNextStartedActivity reads the
        // Intent Robolectric recorded without opening it.
        activity.findViewById(R.id.wallet_recharge_btn).performClick();
        assertEquals(RechargeHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWalletPageIsShownAgainAfterTheLastPage() throws Exception {
        server.server.account(PaymentsTestServer.USER).addProperty("Balance", 2500);
        TicketHomeActivity activity = open(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The third page lies beyond the pager's one-page reach, so the wallet's view is dropped
        // and made again when it is shown once more.
        pager.setCurrentItem(2, false);
        // Idles the main looper so the page change finishes before paging back.
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Passes only if the page made again fetches and shows the balance a second time.
        Wait.until(() -> activity.findViewById(R.id.wallet_total_tv) != null
                && "25".contentEquals(((TextView) activity.findViewById(R.id.wallet_total_tv)).getText()));
    }

    /** Opens the lamp-coupon tab holding the one coupon given and taps its 使用. */
    private TicketHomeActivity useCoupon(String coupon) throws Exception {
        // The coupon JSON is wrapped in brackets to make a one-element LightCoupons array.
        server.server.account(PaymentsTestServer.USER).add("LightCoupons", JsonParser.parseString("[" + coupon + "]"));
        TicketHomeActivity activity = open(1);
        // Looks inside the view pager for the coupon tab's list.
        RecyclerView coupons = activity.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        Wait.until(() -> coupons.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 480 by 800 makes the list create its row views; without it
        // getChildAt(0) would return null.
        coupons.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        coupons.layout(0, 0, 480, 800);

        coupons.getChildAt(0).findViewById(R.id.use).performClick();
        return activity;
    }

    @Test
    public void aLightCouponLetsTheUserPickALampAndOpensTheLightScreen() throws Exception {
        // A coupon of TypeId 100 leads to a lamp chooser dialog, not straight to another screen.
        TicketHomeActivity activity = useCoupon("{\"Id\":1,\"TypeId\":100,\"Days\":7,\"CouponNo\":\"C7\",\"Title\":\"七日灯\"}");
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.light_group) != null);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Lamp 1 is left out of the chooser; the other is picked already.
        assertEquals(1, ((RadioGroup) chooser.findViewById(R.id.light_group)).getChildCount());
        // Next must start VirtualLightHomeActivity carrying the picked lamp with id 2, the used
        // coupon C7 and a title.
        chooser.findViewById(R.id.next).performClick();

        Intent light = shadowOf(activity).getNextStartedActivity();
        assertEquals(VirtualLightHomeActivity.class.getName(), light.getComponent().getClassName());
        assertEquals(2, ((LightItemInfoBean) light.getSerializableExtra("light_pay_item")).getId());
        assertEquals("C7", ((LightCouponBean) light.getSerializableExtra("light_pay_coupon")).getCouponNo());
        assertNotNull(light.getStringExtra("title_name"));
    }

    @Test
    public void aCouponOfAnotherTypeOffersALamp() throws Exception {
        // With TypeId 5 no chooser is used: the use tap starts VirtualLightHomeActivity, whose own
        // started Intent opens the edit screen built next.
        TicketHomeActivity activity = useCoupon("{\"Id\":2,\"TypeId\":5,\"Days\":3,\"CouponNo\":\"C3\",\"Title\":\"三日灯\"}");
        Intent home = shadowOf(activity).getNextStartedActivity();
        Intent offer = shadowOf(Robolectric.buildActivity(VirtualLightHomeActivity.class, home).setup().get()).getNextStartedActivity();
        VirtualLightEditActivity edit = Robolectric.buildActivity(VirtualLightEditActivity.class, offer).setup().get();
        edit.findViewById(R.id.light_edit_confirm).performClick();
        // Waits for the edit screen to finish after confirm. The account must then hold one lamp
        // and no coupons, so the coupon was spent on it.
        Wait.until(edit::isFinishing);

        assertEquals(1, server.server.account(PaymentsTestServer.USER).getAsJsonArray("Lights").size());
        assertEquals(0, server.server.account(PaymentsTestServer.USER).getAsJsonArray("LightCoupons").size());
    }
}
