/*
 * Checks that MenuArrayAdapter.moveItem reorders the list it renders and that a tap reports the
 * item's new position. Four named items are loaded and the second is moved to the end. The holder
 * bound at the last position must then show that item and pass both the position and the item to
 * the listener.
 */
package britenex.buddha.adapter;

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
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.MenuListBean;

/** A menu item moved in the editable menu is shown and tapped at its new place. */
@RunWith(RobolectricTestRunner.class)
public class MenuArrayAdapterTest {

    @Test
    public void movedItemIsTappedAtItsNewPlace() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> taps = new ArrayList<>();
        MenuArrayAdapter adapter = new MenuArrayAdapter(activity, (position, item) -> taps.add(position + " " + ((MenuListBean) item).getMenu_name()));
        List<MenuListBean> menu = new ArrayList<>();
        for (String name : new String[]{"日历", "梵音", "经书", "祈福"}) {
            menu.add(new Gson().fromJson("{\"menu_name\":\"" + name + "\"}", MenuListBean.class));
        }
        adapter.refreshData(menu);

        // Moving index 1 to index 3 in a four-item list shifts the two items after it up by one.
        // The second item therefore ends at position 3.
        adapter.moveItem(1, 3);
        MenuArrayAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 3);
        assertEquals("梵音", ((TextView) row.itemView.findViewById(R.id.study_tv)).getText().toString());
        // The click target is linear_layout inside the row, and the listener gets the bound
        // position, here 3, together with the item there.
        row.itemView.findViewById(R.id.linear_layout).performClick();
        assertEquals("3 梵音", taps.get(0));
    }
}
