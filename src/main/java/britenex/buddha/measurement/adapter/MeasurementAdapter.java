/*
 * Shows the available evaluations as a list. Each row has a cover, title, price, member price and
 * a count of people who have taken the evaluation, and a tap hands the position and
 * DtoEvaluationInfoBean to the ItemClickListener. It inflates the same row layout as the record
 * list. refreshData replaces the content, and the divider is hidden only on the final row.
 */
package britenex.buddha.measurement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoEvaluationInfoBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class MeasurementAdapter extends RecyclerView.Adapter<MeasurementAdapter.MyViewHolder> {

    private ItemClickListener listener;
    private Context context;
    /**
     * Filled only by refreshData, which copies the given list into this one.
     */
    private List<DtoEvaluationInfoBean> items = new ArrayList<>();

    public MeasurementAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;

    }


    /**
     * 处理Item的点击事件
     */
    private void handleItemClick(int position, DtoEvaluationInfoBean dtoEvaluationInfoBean, View v) {
        listener.onItemClick(position, dtoEvaluationInfoBean);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoEvaluationInfoBean dtoEvaluationInfoBean = items.get(position);
        // The cover comes from getEvalCover and is loaded through ImageLoadingManage with a
        // GlideRoundTransform built with 4.
        ImageLoadingManage.loadImage(context, dtoEvaluationInfoBean.getEvalCover(), holder.coverImage, new GlideRoundTransform(context, 4));
        holder.titleText.setText(dtoEvaluationInfoBean.getTitle());
        // The price is divided by 100 for display, so a stored 1500 shows as 15 with the fixed
        // suffix.
        holder.priceText.setText(dtoEvaluationInfoBean.getPrice()/100+"券");
        // The total click count is shown with a fixed text suffix.
        holder.countText.setText(dtoEvaluationInfoBean.getTotalClick()+"人已测");
        // The member price is divided by 100 the same way and put into the measure_member_price
        // format string.
        holder.memberPriceText.setText(String.format(context.getString(R.string.measure_member_price),
                dtoEvaluationInfoBean.getMemberPrice()/100));
        // The tap handler captures this bind's position and bean, which stay valid because every
        // data change rebinds all rows.
        holder.layout.setOnClickListener(v -> handleItemClick(position, dtoEvaluationInfoBean, v));

        // 最后一项不显示分割线
        if(position == items.size() - 1){
            // Divider visibility is set in both branches because holders are recycled. A holder
            // that was last may later show a middle row. With 4 items, only position 3 hides it.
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
     * The given list is copied, not kept, so later edits to it need another call. A null argument
     * throws from addAll.
     */
    public void refreshData(List<DtoEvaluationInfoBean> banners) {
        items.clear();
        items.addAll(banners);
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. The views are
     * looked up once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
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
