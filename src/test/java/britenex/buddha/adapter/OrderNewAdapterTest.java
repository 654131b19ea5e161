/*
 * Checks the two ways OrderNewAdapter shows an activity's end. An activity ending soon gets a
 * running countdown, while one ending later shows its dates instead. End times are built from the
 * current clock and formatted in the default locale. The countdown is filled in by a timer inside
 * the adapter, so the test rebinds until the countdown view is visible and then cancels the timer.
 */
package britenex.buddha.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;
import britenex.buddha.entity.TempleActive;

/** An activity ending within three days counts down; one ending later shows its dates. */
@RunWith(RobolectricTestRunner.class)
public class OrderNewAdapterTest {

    @Test
    public void endingSoonCountsDown() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderNewAdapter adapter = new OrderNewAdapter(activity, (position, item) -> {
        });
        long now = System.currentTimeMillis();
        // The first item ends 26 hours and 90 seconds from now, that is 1 day 02:01:30. The second
        // ends ten days out, beyond the countdown window.
        adapter.refreshData(Arrays.asList(active(now + (26 * 3600 + 90) * 1000L), active(now + 10 * 86400000L)));
        final OrderNewAdapter.MyViewHolder soon = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Rebinding inside the wait gives the adapter's timer the time to fill in and reveal the
        // countdown text.
        FeedTestSupport.waitUntil(() -> {
            adapter.onBindViewHolder(soon, 0);
            return soon.itemView.findViewById(R.id.countdown_time).getVisibility() == View.VISIBLE;
        });
        OrderNewAdapter.MyViewHolder later = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(later, 1);
        // Stops the adapter's timer so it does not keep updating the views after the checks.
        adapter.cancelTimer();

        String countdown = ((TextView) soon.itemView.findViewById(R.id.countdown_time)).getText().toString();
        // Only the prefix up to the tens of minutes is checked, because seconds pass between
        // building the item and reading the text. 1 day 02:01:30 less a few seconds still starts
        // with 02:0.
        assertTrue(countdown, countdown.startsWith("距结束1天 02:0"));
        assertEquals(View.GONE, later.itemView.findViewById(R.id.countdown_time).getVisibility());
        assertEquals(View.VISIBLE, later.itemView.findViewById(R.id.active_time).getVisibility());
    }

    /**
     * Builds an activity with a fixed begin time and the given end, in epoch milliseconds, written
     * in the yyyy-MM-dd HH:mm:ss form used by the JSON.
     */
    private static TempleActive active(long end) {
        String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(end));
        return new Gson().fromJson("{\"Title\":\"浴佛法会\",\"BeginTime\":\"2026-01-01 08:00:00\",\"EndTime\":\"" + endTime + "\"}", TempleActive.class);
    }
}
