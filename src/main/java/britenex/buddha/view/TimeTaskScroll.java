package britenex.buddha.view;

import android.app.Activity;
import android.widget.ListView;

import britenex.buddha.adapter.WishTreeAdapter;
import britenex.buddha.entity.DtoWishCountBean;

import java.util.List;
import java.util.TimerTask;

/**
 * Ticker of the latest wishes: shows them in the list (an endless WishTreeAdapter) and, on each
 * run of its timer, scrolls the list on by one pixel.
 */
public class TimeTaskScroll extends TimerTask {
    private final Activity activity;
    private final ListView listView;
    private final WishTreeAdapter adapter;

    public TimeTaskScroll(Activity activity, ListView listView, List<DtoWishCountBean> list) {
        this.activity = activity;
        this.listView = listView;
        adapter = new WishTreeAdapter(list);
        listView.setAdapter(adapter);
    }

    /** Shows these wishes instead. */
    public void update(final List<DtoWishCountBean> list) {
        activity.runOnUiThread(() -> adapter.setItems(list));
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> listView.smoothScrollBy(1, 0));
    }
}
