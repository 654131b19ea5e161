/*
 * Drives a join through GroupListAdapter against the server set up by FeedTestSupport. A logged-in
 * user sees the join label on a group they are not in and taps it. After the server answers, the
 * rebound row shows the already-joined label. The join completes asynchronously, so the test polls
 * for the success toast before it binds again.
 */
package britenex.buddha.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupSimpleInfo;

/** Join a group from the group list; the server adds the user and the row says joined. */
@RunWith(RobolectricTestRunner.class)
public class GroupListAdapterTest extends FeedTestSupport {

    @Test
    public void joinsAGroup() throws Exception {
        // Joining needs a session, so the account is logged in before the adapter makes any
        // request.
        FeedTestSupport.logIn("13800000001", "u1001");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // IsGroupUser 0 marks the user as outside the group, which is the state that offers the
        // join label.
        GroupListAdapter adapter = new GroupListAdapter(activity, new ArrayList<>(Arrays.asList(
                new Gson().fromJson("{\"GroupId\":1,\"GroupName\":\"晨读小组\",\"IsGroupUser\":0}", DtoGroupSimpleInfo.class))));
        // Turns the join state on so that the row shows the state label asserted and tapped below.
        adapter.setShowJoinState(true);
        // The view type is read for position 0 so the created holder matches that row.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        TextView state = row.itemView.findViewById(R.id.item_group_state);
        assertEquals(activity.getString(R.string.group_join), state.getText().toString());

        state.performClick();
        FeedTestSupport.waitUntil(() -> activity.getString(R.string.group_join_success).equals(ShadowToast.getTextOfLatestToast()));
        // Binding again reads the group's state after the join, and the already-joined label is
        // expected only at that point.
        adapter.onBindViewHolder(row, 0);
        assertEquals(activity.getString(R.string.group_join_arealdy), state.getText().toString());
    }
}
