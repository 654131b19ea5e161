/*
 * Lists daily activities as RecyclerView rows, each showing a background image, title, reward
 * line, progress as completed over target, and a status badge. refreshData replaces the adapter's
 * own list and rebinds all rows. onBindViewHolder fills each row from the list by position and
 * hides the divider under the last row. Row taps go to the ItemClickListener supplied at
 * construction, with the position and bean.
 */
package britenex.buddha.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoHuodongAreaBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class EveryDayActivityAreaAdapter extends RecyclerView.Adapter<EveryDayActivityAreaAdapter.MyViewHold> {

    private Context context;
    /**
     * Starts empty, so nothing is shown until refreshData supplies items.
     */
    private List<DtoHuodongAreaBean> beans = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public EveryDayActivityAreaAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHold holder, int i) {
        DtoHuodongAreaBean bean = beans.get(i);
        ImageLoadingManage.loadImage(context, bean.getLogoUrl(), holder.bgView, new GlideRoundTransform(context, 6));
        holder.nameView.setText(bean.getTitle());
        // The reward line always starts with the "领" prefix and appends only positive amounts,
        // with the quan amount divided by 100. With all three at zero it reads just "领"; with
        // merit 5 and manure 2 it reads "领5成长值,2福肥".
        String des = "领";
        if (bean.getRewardQuan() > 0) {
            des = des + bean.getRewardQuan() / 100 + "智慧券,";
        }
        if (bean.getRewardMeritValue() > 0) {
            des = des + bean.getRewardMeritValue() + "成长值,";
        }
        if (bean.getRewardManure() > 0) {
            des = des + bean.getRewardManure() + "福肥";
        }

        holder.desView.setText(des);
        // Progress is the two counts joined by a slash, so 3 completed out of 5 shows "3/5".
        holder.accountView.setText(bean.getCompletedNums() + "/" + bean.getTargetNums());
        int status = bean.getStatus();
        // The badge has styles for -1, 0 and 1 or 2; any other status matches no case, so the
        // recycled badge keeps its earlier look.
        switch (status) {
            case -1: //未完成
                holder.statusView.setText(context.getString(R.string.no_finish));
                holder.statusView.setTextColor(Color.parseColor("#FFFFFF"));
                holder.statusView.setBackgroundResource(R.drawable.shape_ca6f23_22);
                break;
            case 0://已经完成而且未领取奖励
                holder.statusView.setText(context.getString(R.string.get_work_reward));
                holder.statusView.setTextColor(Color.parseColor("#CA6F23"));
                holder.statusView.setBackgroundResource(R.drawable.shape_ca6f23_box);
                break;
            case 1://已经完成而且领取
            case 2:
                holder.statusView.setText(context.getString(R.string.finish));
                holder.statusView.setTextColor(Color.parseColor("#333333"));
                holder.statusView.setBackgroundResource(R.drawable.shape_efefef_16);
                break;

        }
        holder.layout.setOnClickListener(view -> handleItemClick(i, bean, view));
        // Only the last position hides its divider. The else branch is needed because a holder
        // recycled from the last row would otherwise stay hidden when reused mid-list. After
        // refreshData, the previous last row is rebound too, since every row is rebound.
        if (i == beans.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }


    }

    @NonNull
    @Override
    public MyViewHold onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_every_day_activity_area, viewGroup, false);
        return new MyViewHold(view);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Copies the items into the adapter's list, so the caller's later edits have no effect until
     * the next call.
     */
    public void refreshData(List<DtoHuodongAreaBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public class MyViewHold extends RecyclerView.ViewHolder {

        ImageView bgView;
        TextView nameView;
        TextView desView;
        TextView accountView;
        TextView statusView;
        LinearLayout layout;
        View divider;

        /**
         * Child views are looked up once per created row and reused on every bind.
         */
        public MyViewHold(@NonNull View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.activity_bg);
            nameView = itemView.findViewById(R.id.activity_name);
            desView = itemView.findViewById(R.id.activity_des);
            accountView = itemView.findViewById(R.id.activity_account);
            statusView = itemView.findViewById(R.id.activity_status);
            layout = itemView.findViewById(R.id.layout);
            divider = itemView.findViewById(R.id.view);
        }
    }

    /**
     * Passes the tapped row's position and bean to the listener.
     */
    private void handleItemClick(int position, DtoHuodongAreaBean bean, View v) {
        itemClickListener.onItemClick(position, bean);
    }


}
