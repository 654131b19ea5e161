/*
 * setData swaps in a list of ZenDate and redraws. getView reuses a recycled TextView or creates
 * one, sizes it through Gallery.LayoutParams and shows the day's date centered. density turns the
 * fixed height into pixels: at density 3, 45 dp becomes 135 px.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import britenex.buddha.entity.ZenDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The date cells of the sitting screen's Gallery: each day's date, itemWidth wide and 45 dp high.
 */
public class GalleyAdapter extends BaseAdapter {
    private final Context context;
    private final float density;
    private final int itemWidth;
    private List<ZenDate> dates = new ArrayList<>();

    public GalleyAdapter(Context context, float density, int itemWidth) {
        this.context = context;
        this.density = density;
        this.itemWidth = itemWidth;
    }

    public void setData(List<ZenDate> dates) {
        // Kept by reference; dates must not be null, since getCount reads its size.
        this.dates = dates;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Set on every call so reused cells take the current itemWidth as well. The cast
        // truncates, so density 1.5 gives 67 px, not 68.
        cell.setLayoutParams(new Gallery.LayoutParams(itemWidth, (int) (45 * density)));
        cell.setGravity(Gravity.CENTER);
        cell.setText(dates.get(position).getDate());
        return cell;
    }
}
