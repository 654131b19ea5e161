/*
 * Binds a list of DtoHuodongAreaBean activity entries into RecyclerView rows. Each row shows a
 * logo, title, optional contents, creation time, a reward summary and a status badge. The adapter
 * keeps its own list: refreshData replaces its contents and triggers a full rebind, and
 * onBindViewHolder reads from it by position. Taps on a row go to the ItemClickListener given at
 * construction, along with the row's position and bean.
 */
package britenex.buddha.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.view.CornerTransform;

import java.util.ArrayList;
import java.util.List;

public class ActivityAreaAdapter extends RecyclerView.Adapter<ActivityAreaAdapter.MyViewHolder> {


    /**
     * Adapter-owned copy of the rows; it starts empty, so getItemCount is zero until refreshData
     * is called.
     */
    private List<DtoHuodongAreaBean> beans = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private Context context;

    /**
     * The context is used to inflate rows, load images and resolve string resources; the listener
     * receives row taps.
     */
    public ActivityAreaAdapter(Context context, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.context = context;
    }


    /**
     * Fills every view of the holder on each bind, because holders are recycled and any view left
     * untouched would keep the previous item's values.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        DtoHuodongAreaBean bean = beans.get(i);
        ImageLoadingManage.loadImage(context, bean.getLogoUrl(), holder.logoView, new CornerTransform(context, 8, true, true, false, false));
        // The reward text is built from three amounts, skipping any that are not positive, with
        // the quan amount shown divided by 100. For example, quan 0, merit 10 and manure 3 give
        // "10成长值,3福肥". If only quan and merit are positive the text ends with a comma, and if all
        // are zero the label has nothing after it.
        String reward = "";
        if (bean.getRewardQuan() > 0) {
            reward = reward + bean.getRewardQuan() / 100 + "智慧券,";
        }
        if (bean.getRewardMeritValue() > 0) {
            reward = reward + bean.getRewardMeritValue() + "成长值,";
        }
        if (bean.getRewardManure() > 0) {
            reward = reward + bean.getRewardManure() + "福肥";
        }
        // Empty or null contents hide the view with GONE so it takes no space. Rows with text must
        // set it VISIBLE again, since the holder may come from a hidden row.
        if (!TextUtils.isEmpty(bean.getContents())) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(bean.getContents());
        } else {
            holder.contentView.setVisibility(View.GONE);
        }
        // Status -1, 0 and 1 or 2 each set the text, colour and background together; any other
        // value matches no case, so the badge keeps what it last showed.
        int status = bean.getStatus();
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
        // The lambda captures the position and bean from this bind; refreshData rebinds all rows,
        // so these stay aligned with the list.
        holder.layout.setOnClickListener(v -> handleItemClick(i, bean, v));
        holder.titleView.setText(bean.getTitle());
        holder.timeView.setText("时间：" + TimeUtil.formatTime(bean.getCreateTime()));
        holder.rewardView.setText("奖励：" + reward);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_activity_area, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call; an empty list clears all rows.
     */
    public void refreshData(List<DtoHuodongAreaBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view once when the row is created, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        TextView titleView;
        TextView contentView;
        TextView rewardView;
        TextView timeView;
        LinearLayout layout;
        TextView statusView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.image_view);
            titleView = itemView.findViewById(R.id.area_title);
            contentView = itemView.findViewById(R.id.area_content);
            rewardView = itemView.findViewById(R.id.area_reward);
            timeView = itemView.findViewById(R.id.area_time);
            layout = itemView.findViewById(R.id.layout);
            statusView = itemView.findViewById(R.id.activity_status);
        }
    }

    /**
     * Forwards the tap to the listener with the row's position and bean.
     */
    private void handleItemClick(int position, DtoHuodongAreaBean bean, View v) {
        itemClickListener.onItemClick(position, bean);
    }
}
