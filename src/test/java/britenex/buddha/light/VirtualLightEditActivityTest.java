/*
 * Offers a virtual lamp against a ReplacementServer that LampsTestSupport.logIn starts before each
 * test, and that is stopped afterwards. The screen is opened with a LightHouseBean extra, as its
 * caller does, and the year-long duration is chosen. Confirm then either redirects to recharge
 * when there is no balance, or charges the balance and opens the record screen. A lamp coupon can
 * be used for one free offer only, and a second use is refused.
 */
package britenex.buddha.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.LampsTestSupport;
import britenex.buddha.Wait;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.light.activity.VirtualLightEditActivity;
import britenex.buddha.light.activity.VirtualLightMyRecordActivity;
import replacement.ReplacementServer;

/** Job: offer a virtual lamp — pick a duration, see its price, pay from the balance. */
@RunWith(RobolectricTestRunner.class)
public class VirtualLightEditActivityTest {
    /**
     * PriceMemo holds three ';'-separated duration entries, and the adapter shows three rows. The
     * third row is priced 100券 and the second 20券. BlessContents is also ';'-separated.
     */
    private static final String LAMP = "{\"Id\":1,\"Title\":\"莲花灯\",\"PriceMemo\":\"7,6;30,20;365,100\","
            + "\"BlessContents\":\"祈福;愿家人平安;愿诸事顺遂\"}";
    private ReplacementServer server;

    @Before
    public void logIn() throws Exception {
        server = LampsTestSupport.logIn();
    }

    @After
    public void stop() {
        server.stop();
        // userInfo is static, so it is cleared to keep one test's login from reaching the next.
        MainApplication.userInfo = null;
    }

    /**
     * Exact 1080x600 specs make the RecyclerView create holders. The method is called again after
     * a click to rebind the rows.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
    }

    /** Opens the lamp screen as its caller does and picks the year-long duration. */
    private VirtualLightEditActivity openAndPickYear() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualLightEditActivity.class)
                .putExtra("light_pay_item", new Gson().fromJson(LAMP, LightHouseBean.class));
        VirtualLightEditActivity activity = Robolectric.buildActivity(VirtualLightEditActivity.class, intent).setup().get();
        RecyclerView durations = activity.findViewById(R.id.super_recyclerview);
        layOut(durations);
        assertEquals(3, durations.getAdapter().getItemCount());
        // Clicking position 2 selects the year entry. A second layout makes the holder show the
        // selected state and price.
        durations.findViewHolderForAdapterPosition(2).itemView.performClick();
        layOut(durations);
        RecyclerView.ViewHolder year = durations.findViewHolderForAdapterPosition(2);
        assertTrue(year.itemView.isSelected());
        assertEquals("100券", ((TextView) year.itemView.findViewById(R.id.light_price)).getText().toString());
        return activity;
    }

    @Test
    public void withNoBalanceTheOfferSendsToRecharge() throws Exception {
        VirtualLightEditActivity activity = openAndPickYear();

        activity.findViewById(R.id.light_edit_confirm).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(RechargeHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        // The account has no Lights array until something is offered, so a missing array counts as
        // 0.
        assertEquals(0, server.account("u1001").has("Lights") ? server.account("u1001").getAsJsonArray("Lights").size() : 0);
    }

    @Test
    public void theChosenDurationIsWhatIsCharged() throws Exception {
        // The balance is set before the screen opens. After paying for the year, the test expects
        // 0 left and one lamp recorded.
        server.account("u1001").addProperty("Balance", 10000);
        VirtualLightEditActivity activity = openAndPickYear();

        activity.findViewById(R.id.light_edit_confirm).performClick();
        // On success the screen finishes itself and opens VirtualLightMyRecordActivity.
        Wait.until(activity::isFinishing);

        assertEquals(VirtualLightMyRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.account("u1001").get("Balance").getAsInt());
        assertEquals(1, server.account("u1001").getAsJsonArray("Lights").size());
    }

    /** Opens the lamp screen with a lamp coupon, as the coupon pages hand it on, and offers. */
    private VirtualLightEditActivity offerWithCoupon(String couponNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualLightEditActivity.class)
                .putExtra("light_pay_item", new Gson().fromJson(LAMP, LightHouseBean.class))
                .putExtra("light_pay_coupon", new Gson().fromJson("{\"Id\":5,\"Days\":7,\"CouponNo\":\"" + couponNo + "\"}", LightCouponBean.class));
        VirtualLightEditActivity activity = Robolectric.buildActivity(VirtualLightEditActivity.class, intent).setup().get();
        activity.findViewById(R.id.light_edit_confirm).performClick();
        return activity;
    }

    @Test
    public void aCouponOffersTheLampFreeOnce() throws Exception {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("CouponNo", "L-7");
        JsonArray coupons = new JsonArray();
        coupons.add(coupon);
        // The server account holds a single coupon, L-7.
        server.account("u1001").add("LightCoupons", coupons);

        VirtualLightEditActivity first = offerWithCoupon("L-7");
        Wait.until(first::isFinishing);
        assertEquals(1, server.account("u1001").getAsJsonArray("Lights").size());

        // The same coupon sent again is refused with light_offer_fail, and the lamp count stays at
        // 1.
        VirtualLightEditActivity again = offerWithCoupon("L-7");
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(again.getString(R.string.light_offer_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.account("u1001").getAsJsonArray("Lights").size());
    }
}
