/*
 * Opens the light-offering home against a TestServer made for each test and follows it to the
 * offer screen. In the first test, the logged-in home lists two lamps, picking the first shows
 * three durations, and confirming with no balance redirects to recharge. In the second test, the
 * home is opened with lamp, coupon and title extras, as the wallet does, and goes straight to an
 * offer screen. That screen shows only the coupon's duration, marked free.
 */
package britenex.buddha.light;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.light.activity.VirtualLightEditActivity;
import britenex.buddha.light.activity.VirtualLightHomeActivity;

/** The light-offering home: from the home's lamp slot, and with a coupon from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class VirtualLightHomeActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /** The offer screen the home went on to, with its list of durations laid out. */
    private static VirtualLightEditActivity offerScreen(VirtualLightHomeActivity home) {
        // getNextStartedActivity consumes the recorded intent, so this helper must run once for
        // each start.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VirtualLightEditActivity.class.getName(), next.getComponent().getClassName());
        VirtualLightEditActivity edit = Robolectric.buildActivity(VirtualLightEditActivity.class, next).setup().get();
        RecyclerView durations = edit.findViewById(R.id.super_recyclerview);
        // Exact specs give the duration list real rows, which durationText relies on.
        durations.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        durations.layout(0, 0, 1080, 600);
        return edit;
    }

    private static String durationText(VirtualLightEditActivity edit, int position, int id) {
        RecyclerView durations = edit.findViewById(R.id.super_recyclerview);
        // This needs the layout done in offerScreen; otherwise findViewHolderForAdapterPosition
        // returns null.
        return ((TextView) durations.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aLampPickedOnTheHomeShowsItsDurationsAndWithNoBalanceSendsToRecharge() throws Exception {
        TestServer.logIn();
        VirtualLightHomeActivity home = Robolectric.setupActivity(VirtualLightHomeActivity.class);
        ListView lamps = home.findViewById(R.id.light_list);
        Wait.until(() -> lamps.getAdapter() != null);
        assertEquals(2, lamps.getAdapter().getCount());
        // Each adapter item is the lamp's title string.
        assertEquals("莲花灯", lamps.getAdapter().getItem(0));

        // The test taps position 0 through the list's item-click path, using a view built freshly
        // from the adapter.
        lamps.performItemClick(lamps.getAdapter().getView(0, null, lamps), 0, 0);
        VirtualLightEditActivity edit = offerScreen(home);
        assertEquals(3, ((RecyclerView) edit.findViewById(R.id.super_recyclerview)).getAdapter().getItemCount());
        // The second duration row is priced 20券.
        assertEquals("20券", durationText(edit, 1, R.id.light_price));

        edit.findViewById(R.id.light_edit_confirm).performClick();
        Wait.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(RechargeHomeActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCouponFromTheWalletReachesTheOfferScreenWithThatCoupon() {
        // No login is needed here. The home forwards to the offer screen during setup, without any
        // tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualLightHomeActivity.class)
                .putExtra("light_pay_item", new Gson().fromJson("{\"Id\":2,\"Title\":\"长明灯\",\"PriceMemo\":\"30,30\","
                        + "\"BlessContents\":\"祈福;愿光明常在\"}", LightItemInfoBean.class))
                .putExtra("light_pay_coupon", new Gson().fromJson("{\"Id\":1,\"TypeId\":100,\"Days\":7,\"CouponNo\":\"C7\"}", LightCouponBean.class))
                .putExtra("title_name", "7天供灯券");
        VirtualLightHomeActivity home = Robolectric.buildActivity(VirtualLightHomeActivity.class, intent).setup().get();

        VirtualLightEditActivity edit = offerScreen(home);
        assertEquals("长明灯", ((TextView) edit.findViewById(R.id.title_name)).getText().toString());
        // With the coupon, the list narrows to one row, priced free and showing the coupon's 7
        // days through light_days.
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.super_recyclerview)).getAdapter().getItemCount());
        assertEquals(edit.getString(R.string.mianfei), durationText(edit, 0, R.id.light_price));
        assertEquals(String.format(edit.getString(R.string.light_days), 7), durationText(edit, 0, R.id.light_time));
    }
}
