/*
 * Checks MeritCenterAdapter on a four-entry merit ranking. The first place shows empty rank text
 * in iv_type, while the fourth shows its one-based rank, and the merit value is printed as given.
 * Tapping a row's ll_goto_center starts OtherUserCenterActivity with that row's user code.
 */
package britenex.buddha.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.MeritBean;

/** The top three of the merit ranking show a medal, the others their place; a row opens that user's page. */
@RunWith(RobolectricTestRunner.class)
public class MeritCenterAdapterTest {

    @Test
    public void ranksAndOpensTheUser() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<MeritBean> ranking = new ArrayList<>();
        // Builds users u1001 to u1004 with merit values 499 down to 496, so the list is already in
        // ranking order, highest first.
        for (int i = 1; i <= 4; i++) {
            ranking.add(new Gson().fromJson("{\"Code\":\"u100" + i + "\",\"Name\":\"n" + i + "\",\"MeritValue\":" + (500 - i) + "}", MeritBean.class));
        }
        MeritCenterAdapter adapter = new MeritCenterAdapter(activity, ranking);

        // Two separate holders are created so the first and fourth rows can both be checked
        // without one view being rebound over the other.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(first, 0);
        RecyclerView.ViewHolder fourth = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(fourth, 3);
        assertEquals("", ((TextView) first.itemView.findViewById(R.id.iv_type)).getText().toString());
        // Position 3 shows rank 4, so the rank text is the position plus one.
        assertEquals("4", ((TextView) fourth.itemView.findViewById(R.id.iv_type)).getText().toString());
        assertEquals("496", ((TextView) fourth.itemView.findViewById(R.id.tv_item_merit_value)).getText().toString());

        fourth.itemView.findViewById(R.id.ll_goto_center).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherUserCenterActivity.class.getName(), page.getComponent().getClassName());
        // The user_code extra carries the Code of the tapped row, which is u1004 for position 3.
        assertEquals("u1004", page.getStringExtra("user_code"));
    }
}
