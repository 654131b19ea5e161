/*
 * Draws sign-in days with the item_sign_baifo layout and no click handling. It picks the icon by
 * status, hides signVouchers in every case, and shows the voucher icon from day 7 onward.
 * refreshData copies the list and redraws every row.
 */
package britenex.buddha.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.SignBean;

import java.util.ArrayList;
import java.util.List;

public class SignBaifoAdapter extends RecyclerView.Adapter<SignBaifoAdapter.MyViewHolder> {
    private Context context;
    private List<SignBean> signs = new ArrayList<>();

    public SignBaifoAdapter(Context context) {
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView vouchersIcon;
        ImageView icon;
        TextView     dayText;
        TextView     signVouchers;

        public MyViewHolder(View item) {
            super(item);
            vouchersIcon = item.findViewById(R.id.vouchers);
            icon = item.findViewById(R.id.image_view);
            dayText = item.findViewById(R.id.day);
            signVouchers = item.findViewById(R.id.sign_vouchers);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_sign_baifo, viewGroup, false);
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {
        SignBean bean = signs.get(i);
        // Status 1 picks already_sign_baifo and any other value picks sign_baifo. signVouchers is
        // set to GONE in both branches, so a reused row never shows it.
        if (bean.getStatus() == 1) {
            viewHolder.icon.setImageResource(R.drawable.already_sign_baifo);
            viewHolder.signVouchers.setVisibility(View.GONE);
        } else {
            viewHolder.icon.setImageResource(R.drawable.sign_baifo);
            viewHolder.signVouchers.setVisibility(View.GONE);
        }
        // The day count is shown as the number followed by 天, for example 3天.
        viewHolder.dayText.setText(bean.getDay() + "天");
        // Day 7 and later show vouchersIcon; earlier days set it to INVISIBLE, which keeps its
        // space in the row.
        if (bean.getDay() > 6) {
            viewHolder.vouchersIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vouchersIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return signs.size();
    }

    /**
     * Replaces the held items with a copy of data and rebinds every row through
     * notifyDataSetChanged.
     */
    public void refreshData(List<SignBean> data) {
        signs.clear();
        signs.addAll(data);
        notifyDataSetChanged();
    }


}
