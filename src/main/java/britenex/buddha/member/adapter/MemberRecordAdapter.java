/*
 * Shows membership renewal records in a list. refreshData replaces the whole backing list and
 * redraws, onBindViewHolder fills each row's date, price and end date, and a row tap hands its
 * position and record to the listener given at construction.
 */
package britenex.buddha.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemberRenewLogBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Membership renewal rows: date, price in whole 券, and the end date it gave.
 */
public class MemberRecordAdapter extends RecyclerView.Adapter<MemberRecordAdapter.Holder> {
    private final Context context;
    private final ItemClickListener listener;
    private final List<DtoMemberRenewLogBean> records = new ArrayList<>();

    public MemberRecordAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<DtoMemberRenewLogBean> list) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // don't show until the next refreshData.
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_member_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final DtoMemberRenewLogBean record = records.get(position);
        holder.time.setText(record.getCreateTime());
        // The division binds before the + join, so the price is divided by 100 first and the 券
        // suffix is appended after.
        holder.money.setText(record.getPrice() / 100 + "券");
        holder.endTime.setText(context.getString(R.string.member_time) + record.getEndTime());
        // The listener is called with no null check, so a row tap needs a non-null listener. The
        // position is the one captured when this row was bound.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, record));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView time, money, endTime;

        Holder(@NonNull View view) {
            super(view);
            time = view.findViewById(R.id.time);
            money = view.findViewById(R.id.money);
            endTime = view.findViewById(R.id.end_time);
        }
    }
}
