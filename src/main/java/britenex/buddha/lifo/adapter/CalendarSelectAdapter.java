/*
 * Each row shows one CalendarTypeBean: its icon, its name and a block of activity names built in
 * code, four equal-width TextViews per horizontal LinearLayout. A tap on an activity passes the
 * row's adapter position and that activity's name to the ItemClickListener. refreshData replaces
 * the whole list and redraws.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.CalendarTypeBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of the 宜 lookup, each with its activities four to a row; a tap on an activity
 * hands its name to the listener.
 */
public class CalendarSelectAdapter extends RecyclerView.Adapter<CalendarSelectAdapter.Holder> {
    private static final int PER_ROW = 4;
    private final Context context;
    private final ItemClickListener listener;
    private final List<CalendarTypeBean> list = new ArrayList<>();

    public CalendarSelectAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<CalendarTypeBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_calendar_select, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CalendarTypeBean bean = list.get(position);
        holder.icon.setImageResource(bean.getDrawable());
        holder.name.setText(bean.getTypeName());
        // Holders are reused, so the previous bean's activity rows must be cleared before new ones
        // are built.
        holder.items.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < bean.getList().size(); i++) {
            // A new horizontal row starts at every fourth item, that is at indexes 0, 4, 8 and so
            // on.
            if (i % PER_ROW == 0) {
                row = new LinearLayout(context);
                holder.items.addView(row);
            }
            final String item = bean.getList().get(i);
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 12, 0, 12);
            tv.setText(item);
            tv.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), item));
            // Width 0 with weight 1 gives each cell an equal quarter of the row.
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Pads the last row with empty weighted views so its cells keep a quarter width. With 6
        // activities, 6 % 4 is 2, so i runs 2 and 3 and two spacers are added. With 8 activities
        // the remainder is 0 and the loop does not run. With no activities, row stays null, but
        // this loop is skipped as well.
        for (int i = bean.getList().size() % PER_ROW; i > 0 && i < PER_ROW; i++) {
            row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final LinearLayout items;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.type_icon);
            name = view.findViewById(R.id.type_name);
            items = view.findViewById(R.id.type_items);
        }
    }
}
