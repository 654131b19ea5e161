/*
 * Binds each wallet record to a row showing its title, time and money. It keeps the list it is
 * given rather than a copy, so changes the presenter makes show up after a notify.
 */
package britenex.buddha.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.CapitalRecordBean;

import java.util.List;

/**
 * Wallet history rows: what, when and how much (hundredths shown as whole 券). Shows the
 * presenter's own list, so the screen only has to notify it.
 */
public class CapitalRecordAdapter extends RecyclerView.Adapter<CapitalRecordAdapter.Holder> {
    private final Context context;
    private final List<CapitalRecordBean> records;

    public CapitalRecordAdapter(Context context, List<CapitalRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_capital_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CapitalRecordBean record = records.get(position);
        holder.title.setText(record.getTitle());
        holder.time.setText(record.getCreateTime());
        // Integer division drops the hundredths toward zero: 1550 shows as +15券, -250 as -2券, and
        // 50 as 0券 with no plus sign.
        int money = record.getMoney() / 100;
        // Only positive amounts get a plus; negative ones carry their own minus sign.
        holder.money.setText((money > 0 ? "+" : "") + money + "券");
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Each row's views are looked up once, when the holder is made.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, time, money;

        Holder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            money = view.findViewById(R.id.money);
        }
    }
}
