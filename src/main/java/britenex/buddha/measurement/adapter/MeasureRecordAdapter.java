/*
 * Renders the user's evaluation records in a RecyclerView, one row per DtoEvalRecordBean, with
 * cover, title, price, member price and creation time. Taps on a row go to the ItemClickListener
 * with the position and the bean. refreshData swaps in a new list and rebinds all rows. The
 * divider under a row is hidden only on the last row.
 */
package britenex.buddha.measurement.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoEvalRecordBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MeasureRecordAdapter extends RecyclerView.Adapter<MeasureRecordAdapter.MyViewHolder> {

    private ItemClickListener listener;
    private Context context;
    /**
     * Owned by the adapter. refreshData copies into this list instead of keeping the caller's
     * list.
     */
    private List<DtoEvalRecordBean> items = new ArrayList<>();

    public MeasureRecordAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;

    }


    /**
     * 处理Item的点击事件
     */
    private void handleItemClick(int position, DtoEvalRecordBean dtoEvalRecordBean, View v) {
        listener.onItemClick(position, dtoEvalRecordBean);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoEvalRecordBean dtoEvalRecordBean = items.get(position);
        // The cover is loaded through ImageLoadingManage with a GlideRoundTransform built with 4,
        // so the rounding is applied as Glide loads the image.
        ImageLoadingManage.loadImage(context, dtoEvalRecordBean.getCoverUrl(), holder.coverImage, new GlideRoundTransform(context, 4));
        holder.titleText.setText(dtoEvalRecordBean.getTitle());
        // The stored price is divided by 100 before display, so a stored 2000 shows as 20 followed
        // by the fixed suffix.
        holder.priceText.setText(dtoEvalRecordBean.getPrice()/100 + "券");
        // In this list, countText shows the record's creation time as formatted by TimeUtil.
        holder.countText.setText(TimeUtil.formatTime(dtoEvalRecordBean.getCreateTime()));
        // The member price is divided by 100 in the same way and placed into the
        // measure_member_price format string.
        holder.memberPriceText.setText(String.format(context.getString(R.string.measure_member_price),
                dtoEvalRecordBean.getMemberPrice()/100));
        // The listener captures this bind's position and bean. refreshData rebinds every row, so
        // both stay current after a data change.
        holder.layout.setOnClickListener(v -> handleItemClick(position, dtoEvalRecordBean, v));

        // 最后一项不显示分割线
        if(position == items.size() - 1){
            // Both branches are needed because holders are recycled. A holder that was last may
            // come back for a middle row and must show its divider again. With 3 items, only
            // position 2 hides it.
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.item_measurement, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears and refills the adapter's own list, then redraws all rows. A null argument throws
     * from addAll.
     */
    public void refreshData(List<DtoEvalRecordBean> banners) {
        items.clear();
        items.addAll(banners);
        notifyDataSetChanged();
    }

    /**
     * Declared static, so holders keep no reference to the adapter. Each holder looks its views up
     * once and reuses them on every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView priceText;
        TextView countText;
        LinearLayout layout;
        TextView memberPriceText;
        View divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.image_view);
            titleText = (TextView) itemView.findViewById(R.id.title);
            priceText = (TextView) itemView.findViewById(R.id.price);
            countText = (TextView) itemView.findViewById(R.id.count);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            memberPriceText = (TextView) itemView.findViewById(R.id.member_price);
            divider = itemView.findViewById(R.id.view);
        }
    }
}
