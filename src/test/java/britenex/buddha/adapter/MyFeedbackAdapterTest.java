/*
 * Checks one MyFeedbackAdapter row for a feedback entry with two pictures and one reply. The row
 * holds two nested RecyclerViews, one for pictures and one for replies. The test reads the inner
 * adapters directly and binds the reply row by hand to see its unread marker. The delete and reply
 * buttons reach the two callbacks of OnItemClickListen, onClicked and onClicked1, each with the
 * row's position.
 */
package britenex.buddha.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.interf.OnItemClickListen;

/** A feedback row shows its pictures and replies, an unread reply marked; delete and reply reach the screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedbackAdapterTest {

    @Test
    public void showsRepliesAndPicturesAndReportsTheButtons() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> taps = new ArrayList<>();
        // IsReply 0 on the reply is the case whose row is expected to show the main_message_tip
        // marker.
        Suggestion feedback = new Gson().fromJson("{\"UserName\":\"明心\",\"Contents\":\"希望增加夜间模式\","
                + "\"PicUrlList\":[\"a.jpg\",\"b.jpg\"],\"ReplyList\":[{\"Contents\":\"已记录\",\"IsReply\":0}]}", Suggestion.class);
        MyFeedbackAdapter adapter = new MyFeedbackAdapter(activity, new ArrayList<>(Arrays.asList(feedback)), new OnItemClickListen() {
            @Override
            public void onClicked(int position, Object item) {
                taps.add("delete " + position);
            }

            @Override
            public void onClicked1(int position, Object item) {
                taps.add("reply " + position);
            }
        });
        // The view type is read from the adapter for position 0 so the created holder fits that
        // row.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);

        // The picture list's item count is expected to equal the length of PicUrlList, two here.
        assertEquals(2, ((RecyclerView) row.itemView.findViewById(R.id.recycler_image)).getAdapter().getItemCount());
        RecyclerView replies = row.itemView.findViewById(R.id.repley_recyclerview);
        // The nested list is never laid out in this test, so its holder is created and bound by
        // hand, with the list itself as parent.
        RecyclerView.ViewHolder reply = replies.getAdapter().onCreateViewHolder(replies, 0);
        replies.getAdapter().onBindViewHolder(reply, 0);
        assertEquals(View.VISIBLE, reply.itemView.findViewById(R.id.main_message_tip).getVisibility());

        row.itemView.findViewById(R.id.delete).performClick();
        row.itemView.findViewById(R.id.reply).performClick();
        // The order of the recorded taps shows that delete reached onClicked and reply reached
        // onClicked1, both with position 0.
        assertEquals(Arrays.asList("delete 0", "reply 0"), taps);
    }
}
