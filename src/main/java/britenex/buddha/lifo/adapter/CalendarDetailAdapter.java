/*
 * Binds each YJData day, whose date is a dash-separated year-month-day string, to three lines: the
 * Chinese-style solar date with its weekday, the lunar month and day, and the count of days from
 * today. The lunar line comes from a Lunar built on the same date. refreshData copies the given
 * list into the adapter's own list and redraws every row. A tap passes the current adapter
 * position and the day to the ItemClickListener.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.YJData;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.Solar;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The days found by the 宜/忌 lookup: solar date with weekday, lunar date, and how many days from
 * today.
 */
public class CalendarDetailAdapter extends RecyclerView.Adapter<CalendarDetailAdapter.Holder> {
    private final Context context;
    private final ItemClickListener listener;
    private final List<YJData> list = new ArrayList<>();

    public CalendarDetailAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<YJData> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_calendar_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        YJData day = list.get(position);
        // The three parts must parse as integers in year, month, day order, or parseInt throws.
        String[] parts = day.getDate().split("-");
        Lunar lunar = new Lunar(new Solar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
        holder.date.setText(TimeUtil.toChineseDate(day.getDate()) + " " + TimeUtil.getWeekDayName(TimeUtil.getDayOfWeek(day.getDate())));
        // Month 1 maps to monthNames[0], hence the minus one.
        holder.lunar.setText(context.getString(R.string.lunar) + lunar.monthNames[lunar.getMonth() - 1]
                + context.getString(R.string.month) + lunar.getDayName(lunar.getDay()));
        // The millisecond difference is divided by 86400000, the milliseconds in a day, using
        // integer division. A day three days ahead gives 3; a past day gives a negative count.
        long days = (TimeUtil.parseDay(day.getDate()) - TimeUtil.parseDay(TimeUtil.getTodayDate())) / 86400000L;
        holder.days.setText(days + context.getString(R.string.calendar_days_later));
        // getAdapterPosition is read at click time, so the position reflects later inserts or
        // moves rather than the one bound.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), day));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView lunar;
        final TextView days;

        Holder(View view) {
            super(view);
            date = view.findViewById(R.id.detail_date);
            lunar = view.findViewById(R.id.detail_lunar);
            days = view.findViewById(R.id.detail_days);
        }
    }
}
