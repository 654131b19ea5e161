package britenex.buddha.payments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.ticket.fragment.OverdueFlowerTickerFragment;
import britenex.buddha.ticket.fragment.UsableFlowerTickerFragment;

/** The gifted-coupon pages list the user's coupons by status. */
@RunWith(RobolectricTestRunner.class)
public class FlowerTickerFragmentTest {
    private PaymentsTestServer server;

    @Before
    public void start() throws Exception {
        server = new PaymentsTestServer();
        JsonArray tickets = JsonParser.parseString("["
                + "{\"TotalMoney\":500,\"Status\":1,\"CreateTime\":\"2026-01-01 00:00:00\",\"ExpireTime\":\"2099-01-01 00:00:00\"},"
                + "{\"TotalMoney\":300,\"Status\":2,\"CreateTime\":\"2026-01-01 00:00:00\",\"ExpireTime\":\"2099-01-01 00:00:00\"}]")
                .getAsJsonArray();
        server.server.account(PaymentsTestServer.USER).add("Tickets", tickets);
    }

    @After
    public void stop() {
        server.stop();
    }

    private View show(Fragment fragment) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        PaymentsTestServer.waitFor(() -> list.getAdapter().getItemCount() > 0
                || page.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void usablePageListsOnlyTheUsableCoupon() throws Exception {
        View page = show(new UsableFlowerTickerFragment());

        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void expiredPageWithNoCouponSaysSo() throws Exception {
        View page = show(new OverdueFlowerTickerFragment());

        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_layout).getVisibility());
    }
}
