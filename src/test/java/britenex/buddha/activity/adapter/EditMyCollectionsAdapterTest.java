/*
 * Checks that EditMyCollectionsAdapter toggles an item's selection on each tap of its row, shows
 * the state through selector_img's selected flag and passes the item to the listener after each
 * change. The listener records getIsSelect at the moment it is called. The recorded list therefore
 * also proves that the flag is updated before the callback runs.
 */
package britenex.buddha.activity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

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
import britenex.buddha.entity.Collection;

/** In the collection edit list a tap selects an item, a second tap unselects it; the screen hears each. */
@RunWith(RobolectricTestRunner.class)
public class EditMyCollectionsAdapterTest {

    @Test
    public void tapsToggleTheSelection() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> heard = new ArrayList<>();
        EditMyCollectionsAdapter adapter = new EditMyCollectionsAdapter(activity,
                (position, item) -> heard.add(((Collection) item).getIsSelect()));
        // The JSON sets no selection flag, and the test expects the first tap to select the item.
        Collection news = new Gson().fromJson("{\"Title\":\"心经浅释\",\"NewsTypeId\":200}", Collection.class);
        adapter.refreshData(Arrays.asList(news));
        EditMyCollectionsAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);

        row.itemView.findViewById(R.id.layout).performClick();
        assertTrue(row.itemView.findViewById(R.id.selector_img).isSelected());
        row.itemView.findViewById(R.id.layout).performClick();
        assertFalse(row.itemView.findViewById(R.id.selector_img).isSelected());
        // The recorded values are 1 after the first tap and 0 after the second, so the flag is
        // kept as a 1/0 number and not as a boolean.
        assertEquals(Arrays.asList(1, 0), heard);
    }
}
