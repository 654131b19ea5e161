/*
 * Renders GiveMoneyBean coupons as rows showing the amount, the validity range and a status badge.
 * refreshData replaces the backing list and redraws it. onBindViewHolder formats each row and
 * picks the badge's text, colour and background from the bean's status code. A usable coupon whose
 * expiry is less than a week away gets a warning badge instead.
 */
package britenex.buddha.ticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.GiveMoneyBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowerTickerAdapter extends RecyclerView.Adapter<FlowerTickerAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener iClickItem;

    private List<GiveMoneyBean> moneyList = new ArrayList<>();

    public FlowerTickerAdapter(ItemClickListener iClickItem, Context context) {
        this.iClickItem = iClickItem;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GiveMoneyBean giveMoneyBean = moneyList.get(position);
        // The stored total is divided by 100 before it is shown as the coupon amount.
        holder.giveMoneyTv.setText("智慧券：" + (giveMoneyBean.getTotalMoney() / 100) + "券");

        // The validity range runs from the creation time to the expiry time, both formatted by
        // TimeUtil.formatDate.
        holder.expireTimeTv.setText("有效期：" + TimeUtil.formatDate(giveMoneyBean.getCreateTime()) + "- " + TimeUtil.formatDate(giveMoneyBean.getExpireTime()));
        int status = giveMoneyBean.getStatus();
        // A status other than 1, 2 or 3 matches no case, so the badge keeps whatever text and
        // style this holder was last bound with.
        switch (status) {
            case 1:
                holder.statusTv.setText("可使用");
                holder.statusTv.setTextColor(Color.parseColor("#FFFFFF"));
                holder.statusTv.setBackgroundResource(R.drawable.shape_f47533);
                // The current time and the parsed expiry are both compared as millisecond values.
                long time = TimeUtil.currentTimeMillis();
                long cpmtime = TimeUtil.parseTime(giveMoneyBean.getExpireTime());
                // less than seven days left
                if (time < cpmtime && cpmtime - time < 7 * 24 * 60 * 60 * 1000) {
                    holder.statusTv.setText("即将过期");
                    holder.statusTv.setTextColor(Color.parseColor("#333333"));
                    holder.statusTv.setBackgroundResource(R.drawable.shape_33);
                }
                break;
            case 2:
                holder.statusTv.setText("已使用");
                holder.statusTv.setTextColor(Color.parseColor("#333333"));
                holder.statusTv.setBackgroundResource(R.drawable.shape_33);
                break;
            case 3:
                holder.statusTv.setText("已过期");
                holder.statusTv.setTextColor(Color.parseColor("#333333"));
                holder.statusTv.setBackgroundResource(R.drawable.shape_33);
                break;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_give_money, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return moneyList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView giveMoneyTv;
        TextView expireTimeTv;
        TextView statusTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            giveMoneyTv = itemView.findViewById(R.id.give_money);
            expireTimeTv = itemView.findViewById(R.id.expire_time);
            statusTv = itemView.findViewById(R.id.status);
        }
    }

    /**
     * Replaces the list rather than appending to it, so a caller that loads more pages must pass
     * the full list each time.
     */
    public void refreshData(List<GiveMoneyBean> moneyBeanList) {
        moneyList.clear();
        moneyList.addAll(moneyBeanList);
        notifyDataSetChanged();
    }
}
