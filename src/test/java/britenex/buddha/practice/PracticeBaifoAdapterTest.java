/*
 * Binds two practice rows straight through the adapter, without a RecyclerView. It checks that a
 * row last done today reads finish while an older one reads no_finish, and that each row shows its
 * title with a count. It also checks that tapping a row hands its item to the click listener.
 */
package britenex.buddha.practice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import britenex.buddha.R;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.practice.adapter.PracticeBaifoAdapter;

/** Job: my practice rows show whether each item was done today. */
@RunWith(RobolectricTestRunner.class)
public class PracticeBaifoAdapterTest {

    @Test
    public void rowsTellDoneTodayFromNotYet() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Formats the current time in the same pattern as LastTime, so the first item counts as
        // done today; the second is dated years back.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        // DataContents x12 is expected to show as 诵经 12, and a missing DataContents as 念佛 0.
        List<MyPracticeBean> items = new Gson().fromJson("[{\"OperTypeId\":1,\"Title\":\"诵经\",\"DataContents\":\"x12\",\"LastTime\":\"" + today + "\"},"
                + "{\"OperTypeId\":2,\"Title\":\"念佛\",\"LastTime\":\"2020-01-01 08:00:00\"}]", new TypeToken<List<MyPracticeBean>>() {}.getType());
        List<Object> tapped = new ArrayList<>();
        PracticeBaifoAdapter adapter = new PracticeBaifoAdapter(activity, new OnItemClickListen() {
            public void onClicked(int position, Object item) {
                tapped.add(item);
            }
        });
        adapter.refreshData(items);
        FrameLayout parent = new FrameLayout(activity);

        // createViewHolder and bindViewHolder are called by hand with view type 0. Positions 0 and
        // 1 get separate holders, so neither binding overwrites the other.
        PracticeBaifoAdapter.MyViewHolder done = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(done, 0);
        PracticeBaifoAdapter.MyViewHolder notYet = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(notYet, 1);

        assertEquals(activity.getString(R.string.finish), ((TextView) done.itemView.findViewById(R.id.go_finish)).getText().toString());
        assertEquals("诵经 12", ((TextView) done.itemView.findViewById(R.id.practice_time)).getText().toString());
        assertEquals(activity.getString(R.string.no_finish), ((TextView) notYet.itemView.findViewById(R.id.go_finish)).getText().toString());
        assertEquals("念佛 0", ((TextView) notYet.itemView.findViewById(R.id.practice_time)).getText().toString());
        // Clicks the row's linear_layout; the listener must receive the very item at position 1.
        notYet.itemView.findViewById(R.id.linear_layout).performClick();
        assertEquals(items.get(1), tapped.get(0));
    }
}
