package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.WishBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishNightActivityTest extends LifoServerTest {

    @Test
    public void makeAWishUnderTheNightSky() throws Exception {
        WishNightActivity night = Robolectric.buildActivity(WishNightActivity.class).setup().get();
        RecyclerView items = night.findViewById(R.id.recycler_view);
        waitUntil(() -> items.getAdapter().getItemCount() > 0);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 2000);
        // The first night item (鸟) is free.
        items.getChildAt(0).performClick();
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> WishTreeActivityTest.find(decor, "鸟:") != null);
        View card = (View) WishTreeActivityTest.find(decor, "鸟:").getParent().getParent();
        ((EditText) card.findViewById(R.id.qifu_content)).setText("愿天下太平");
        card.findViewById(R.id.pager_animal_confirm_btn).performClick();
        waitUntil(() -> !myWishes().isEmpty());

        List<WishBean> wishes = myWishes();
        assertEquals(1, wishes.size());
        assertEquals("愿天下太平", wishes.get(0).getContents());
        assertEquals(3, wishes.get(0).getItemId());
    }

    @Test
    public void tickerShowsTheLatestWishes() throws Exception {
        WishNightActivity night = Robolectric.buildActivity(WishNightActivity.class).setup().get();
        ListView ticker = night.findViewById(R.id.list_view);
        waitUntil(() -> ticker.getAdapter() != null);
        ticker.measure(0, 0);
        ticker.layout(0, 0, 1080, 400);
        waitUntil(() -> ticker.getChildCount() > 0);
        // Newest first: 静安's 平安符.
        assertEquals("静安", ((TextView) ticker.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals("刚刚放生了1条平安符", ((TextView) ticker.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }
}
