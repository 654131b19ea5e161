/*
 * Binds one task row of ActivityAreaAdapter under Robolectric and checks its reward text, its
 * status label and the tap callback. The task is parsed from JSON with Gson and passed in through
 * refreshData. A holder is then created and bound by hand, as a RecyclerView would do, so no
 * layout pass is needed.
 */
package britenex.buddha.activity.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.DtoHuodongAreaBean;

/** A task row lists only the rewards it gives, vouchers in whole units, and taps report the task. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAreaAdapterTest {

    @Test
    public void rowShowsRewardsStatusAndReportsTaps() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Object> tapped = new ArrayList<>();
        ActivityAreaAdapter adapter = new ActivityAreaAdapter(activity, (position, item) -> tapped.add(item));
        // RewardQuan 300 must show as 3 in the reward line, a division by 100, while
        // RewardMeritValue 5 shows unchanged. Status 0 is the case expected to show the
        // get_work_reward label.
        DtoHuodongAreaBean task = new Gson().fromJson("{\"Title\":\"每日诵经\",\"RewardQuan\":300,\"RewardMeritValue\":5,"
                + "\"Status\":0,\"CreateTime\":\"2026-01-02 08:00:00\"}", DtoHuodongAreaBean.class);
        adapter.refreshData(Arrays.asList(task));

        ActivityAreaAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // Every reward is followed by a comma, the last one too, so the trailing comma is part of
        // the expected text.
        assertEquals("奖励：3智慧券,5成长值,", ((TextView) holder.itemView.findViewById(R.id.area_reward)).getText().toString());
        assertEquals(activity.getString(R.string.get_work_reward), ((TextView) holder.itemView.findViewById(R.id.activity_status)).getText().toString());

        // The click goes to the layout view inside the row, not to itemView, and the listener must
        // receive the very task object bound at position 0.
        holder.itemView.findViewById(R.id.layout).performClick();
        assertEquals(Arrays.asList(task), tapped);
    }
}
