package britenex.buddha.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.entity.DtoWishCountBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Ticker of the latest wishes: shows them in the list ("name 许愿 item×count") and, on each run of
 * its timer, scrolls the list on by one pixel, starting again from the top at the end.
 */
public class TimeTaskScroll extends TimerTask {
    private final Activity activity;
    private final ListView listView;
    private final List<DtoWishCountBean> wishes = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return wishes.size();
        }

        @Override
        public Object getItem(int position) {
            return wishes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            DtoWishCountBean wish = wishes.get(position);
            text.setText(wish.getName() + " 许愿 " + wish.getItemName() + "×" + wish.getItemNums());
            return text;
        }
    };

    public TimeTaskScroll(Activity activity, ListView listView, List<DtoWishCountBean> list) {
        this.activity = activity;
        this.listView = listView;
        listView.setAdapter(adapter);
        update(list);
    }

    /** Shows these wishes instead. */
    public void update(final List<DtoWishCountBean> list) {
        activity.runOnUiThread(() -> {
            wishes.clear();
            if (list != null) {
                wishes.addAll(list);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (!listView.canScrollVertically(1)) {
                listView.setSelection(0);
            } else {
                listView.scrollListBy(1);
            }
        });
    }
}
