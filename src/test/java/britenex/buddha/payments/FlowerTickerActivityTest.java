/*
 * Before each test, seeds the test user's account on the payments server with two gifted coupons.
 * Each test then opens the coupon screen and reads pages of its ViewPager. Each page is a fragment
 * whose list fills from the server, so page waits until either rows or the empty layout are
 * showing. Of the two coupons, the first page lists exactly one.
 */
package britenex.buddha.payments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.Wait;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.ticket.FlowerTickerActivity;

/** The gifted-coupon screen (wallet → 赠送明细) lists the user's coupons by status. */
@RunWith(RobolectricTestRunner.class)
public class FlowerTickerActivityTest {
    @Rule
    public final PaymentsTestServer server = new PaymentsTestServer();

    @Before
    public void start() {
        // The two coupons differ only in amount and Status, 500 with Status 1 and 300 with Status
        // 2, and share the same times, so only Status can place them on different pages.
        server.server.account(PaymentsTestServer.USER).add("Tickets", JsonParser.parseString("["
                + "{\"TotalMoney\":500,\"Status\":1,\"CreateTime\":\"2026-01-01 00:00:00\",\"ExpireTime\":\"2099-01-01 00:00:00\"},"
                + "{\"TotalMoney\":300,\"Status\":2,\"CreateTime\":\"2026-01-01 00:00:00\",\"ExpireTime\":\"2099-01-01 00:00:00\"}]"));
    }

    /** The page shown once its coupons have loaded. */
    private static View page(ViewPager pager) throws Exception {
        // The pager's adapter is a MusicHomeNewPagerAdapter; getItem at the current index yields
        // that page's fragment, whose view must already exist.
        Fragment fragment = ((MusicHomeNewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        View page = fragment.getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Either condition ends the wait, so the helper serves both pages with coupons and empty
        // pages.
        Wait.until(() -> list.getAdapter().getItemCount() > 0
                || page.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void opensOnTheUsableCouponsAndTheExpiredPageSaysItHasNone() throws Exception {
        FlowerTickerActivity activity = Robolectric.buildActivity(FlowerTickerActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        View usable = page(pager);
        assertEquals(1, ((RecyclerView) usable.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Index 3 is the expired page, and neither seeded coupon appears on it.
        pager.setCurrentItem(3);
        View expired = page(pager);
        assertEquals(View.VISIBLE, expired.findViewById(R.id.no_data_layout).getVisibility());
    }
}
