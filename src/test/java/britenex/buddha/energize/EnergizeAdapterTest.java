/*
 * Binds an EnergizeAdapter holder by hand, without a RecyclerView, to positions 0, 2 and 12 of
 * thirteen generated tributes, and checks the name label, the price text and the click callback.
 * Only the first tribute is free; every other one costs 250.
 */
package britenex.buddha.energize;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.energize.adapter.EnergizeAdapter;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TributeBean;

/** Job: the energize tribute grid, labelled in pairs, free or priced. */
@RunWith(RobolectricTestRunner.class)
public class EnergizeAdapterTest {

    @After
    public void clear() {
        // appConfig is static, so resetting it keeps this test's PrayPicTypeId from reaching other
        // tests.
        MainApplication.appConfig = null;
    }

    @Test
    public void pairsAreLabelledAndPricesShownInQuan() {
        MainApplication.appConfig = new Gson().fromJson("{\"PrayControl\":{\"PrayPicTypeId\":2}}", SystemSwitchSetBean.class);
        Activity activity = Robolectric.setupActivity(Activity.class);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 13; i++)
            json.append(i > 0 ? "," : "").append("{\"Name\":\"供品").append(i).append("\",\"Price\":").append(i == 0 ? 0 : 250).append("}");
        List<TributeBean> tributes = new Gson().fromJson(json.append("]").toString(), new TypeToken<List<TributeBean>>() {}.getType());
        List<Integer> tapped = new ArrayList<>();
        EnergizeAdapter adapter = new EnergizeAdapter(activity, (position, item) -> tapped.add(position));
        adapter.refreshData(tributes);
        // A plain FrameLayout parent is enough to inflate the holder's item view with view type 0.
        EnergizeAdapter.MyViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);

        adapter.bindViewHolder(holder, 0);
        // A price of 0 is shown as the mianfei string.
        assertEquals(activity.getString(R.string.mianfei), ((TextView) holder.itemView.findViewById(R.id.price)).getText().toString());
        adapter.bindViewHolder(holder, 2);
        assertEquals(activity.getString(R.string.anger), ((TextView) holder.itemView.findViewById(R.id.text_view)).getText().toString());
        // A Price of 250 is shown as 2 followed by the quan string, so the shown figure is not the
        // raw price.
        assertEquals("2" + activity.getString(R.string.quan), ((TextView) holder.itemView.findViewById(R.id.price)).getText().toString());
        // The listener gets the position last bound, here 2.
        holder.itemView.findViewById(R.id.layout).performClick();
        adapter.bindViewHolder(holder, 12);
        // Position 12 gets an empty label.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.text_view)).getText().toString());
        // Binding again fires no click, so only the one tap is recorded.
        assertEquals("[2]", tapped.toString());
    }
}
