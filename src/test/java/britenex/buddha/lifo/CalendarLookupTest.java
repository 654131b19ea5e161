/*
 * Checks the 宜 lookup flow. In CalendarSelectActivity's category list, the first activity, 嫁娶,
 * opens CalendarDetailActivity, whose day list and total line are checked before and after the
 * weekend filter. waitFor polls the total line because the days arrive after the screen is built.
 * Both lists are laid out by hand so their rows exist as children.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarLookupTest {

    /**
     * Gives up after 200 rounds of 20 ms, about four seconds, idling the main looper each round.
     * It returns quietly on timeout, leaving the asserts that follow to report the failure.
     */
    static void waitFor(TextView view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void yiLookupListsComingDaysAndWeekendFilterKeepsWeekends() throws Exception {
        CalendarSelectActivity select = Robolectric.buildActivity(CalendarSelectActivity.class).setup().get();
        RecyclerView categories = select.findViewById(R.id.recycler_view);
        categories.measure(0, 0);
        // A manual layout, so that getChildAt(0) returns the bound first category row.
        categories.layout(0, 0, 1080, 4000);
        // First category (热门), first activity (嫁娶) on the 宜 page.
        LinearLayout items = categories.getChildAt(0).findViewById(R.id.type_items);
        TextView marry = (TextView) ((LinearLayout) items.getChildAt(0)).getChildAt(0);
        assertEquals("嫁娶", marry.getText().toString());
        marry.performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(CalendarDetailActivity.class.getName(), intent.getComponent().getClassName());

        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class, intent).setup().get();
        TextView total = detail.findViewById(R.id.total_day);
        waitFor(total);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The unfiltered count is the baseline; more than 30 matching days are expected.
        int all = list.getAdapter().getItemCount();
        assertTrue(all > 30);
        // The total line has to count exactly the adapter's items.
        assertEquals("宜嫁娶的日子共" + all + "天", total.getText().toString());

        detail.findViewById(R.id.select_week).performClick();
        // Lets ButterKnife's click guard open again, as it does between two taps.
        shadowOf(Looper.getMainLooper()).idle();
        int weekends = list.getAdapter().getItemCount();
        // The filter has to keep some days and drop others.
        assertTrue(weekends > 0 && weekends < all);
        assertEquals("宜嫁娶的日子共" + weekends + "天", total.getText().toString());
        list.measure(0, 0);
        // A very tall layout binds every remaining row, so the loop below sees them all.
        list.layout(0, 0, 1080, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            String date = ((TextView) list.getChildAt(i).findViewById(R.id.detail_date)).getText().toString();
            // A weekend row ends in 周六 or 周日; the date itself is the failure message.
            assertTrue(date, date.endsWith("周六") || date.endsWith("周日"));
        }
    }
}
