/*
 * Walks from ZenCenterActivity's retreat list into one retreat. The second row is clicked, its
 * intent builds MeditationDetailActivity, and that screen's apply button has to start
 * ImmediatelyApplyActivity for the same retreat. The expected titles, time range and id are the
 * ones the TestServer rule serves.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;

/** The meditation centre lists the server's retreats; a retreat shows its details and its apply entry opens the form for it. */
@RunWith(RobolectricTestRunner.class)
public class MeditationDetailActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aRetreatLeadsToItsApplyForm() throws Exception {
        ZenCenterActivity zen = Robolectric.buildActivity(ZenCenterActivity.class).setup().get();
        RecyclerView retreats = zen.findViewById(R.id.recycler_view);
        // The list is expected to hold exactly two retreats; the wait ends only once both are laid
        // out.
        Wait.until(() -> retreats.getChildCount() == 2);
        assertEquals("周末禅修营", ((TextView) retreats.getChildAt(0).findViewById(R.id.apply_title)).getText().toString());

        // The second retreat is chosen so that its detail and id differ from the first row checked
        // above.
        retreats.getChildAt(1).performClick();
        Intent opened = shadowOf(zen).getNextStartedActivity();
        MeditationDetailActivity detail = Robolectric.buildActivity(MeditationDetailActivity.class, opened).setup().get();
        assertEquals("七日止语禅修", ((TextView) detail.findViewById(R.id.meditation_title)).getText().toString());
        // Start and end show as full date-times joined by " - ".
        assertEquals("2024-07-01 08:00:00 - 2024-07-07 17:00:00", ((TextView) detail.findViewById(R.id.meditation_time)).getText().toString());

        detail.findViewById(R.id.meditation_apply).performClick();
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImmediatelyApplyActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the retreat's id in active_id; the default 0 would mean the extra is
        // absent.
        assertEquals(4, form.getIntExtra("active_id", 0));
    }
}
