package britenex.buddha.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.vouchers.LightVouchersFragment;

/** Using a light coupon hands it to the wallet screen (323), which opens the light screen with it. */
@RunWith(RobolectricTestRunner.class)
public class LightVouchersFragmentTest {
    private PaymentsTestServer server;
    private LightCouponBean used;

    @Before
    public void start() throws Exception {
        server = new PaymentsTestServer();
        server.server.account(PaymentsTestServer.USER).add("LightCoupons", JsonParser.parseString(
                "[{\"Id\":1,\"TypeId\":100,\"Days\":7,\"CouponNo\":\"C7\",\"Title\":\"七日灯\",\"Source\":1}]"));
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(EventBusMessage message) {
        if (message.getType() == 323) {
            used = (LightCouponBean) message.getContent();
        }
    }

    @Test
    public void usingACouponHandsItToTheWallet() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LightVouchersFragment fragment = new LightVouchersFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        PaymentsTestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.getChildAt(0).findViewById(R.id.use).performClick();

        assertTrue(used != null);
        assertEquals("C7", used.getCouponNo());
        assertEquals(7, used.getDays());
    }
}
