/*
 * Lists evaluations using the report row layout. Each row shows a cover, title, price and the
 * click total in the time field, and a tap forwards the position and DtoEvaluationInfoBean to the
 * ItemClickListener. Unlike the other two evaluation lists, it sets no divider or member price.
 * refreshData replaces all rows at once.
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

public class TestReportAdapter extends RecyclerView.Adapter<TestReportAdapter.MyViewHolder> {

    private ItemClickListener listener;
    private Context context;
    /**
     * Owned by the adapter and filled only by refreshData, which copies the caller's list into it.
     */
    private List<DtoEvaluationInfoBean> items = new ArrayList<>();

    public TestReportAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;

    }


    /**
     * 处理Item的点击事件
     */
    private void handleItemClick(int position, DtoEvaluationInfoBean dtoEvaluationInfoBean, View v) {
        // Only the position and bean are forwarded. The clicked view is not passed on.
        listener.onItemClick(position, dtoEvaluationInfoBean);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoEvaluationInfoBean dtoEvaluationInfoBean = items.get(position);
        // The cover is loaded through ImageLoadingManage with a GlideRoundTransform built with 4.
        ImageLoadingManage.loadImage(context, dtoEvaluationInfoBean.getEvalCover(), holder.coverImage, new GlideRoundTransform(context, 4));
        holder.titleText.setText(dtoEvaluationInfoBean.getTitle());
        // The price is divided by 100 here, as in the other adapters.
        holder.priceText.setText(dtoEvaluationInfoBean.getPrice()/100+"券");
        // timeText receives getTotalClick converted to a string, with no suffix.
        holder.timeText.setText(dtoEvaluationInfoBean.getTotalClick()+"");
        // The listener captures this bind's position and bean. refreshData rebinds every row, so
        // these stay current.
        holder.layout.setOnClickListener(v -> handleItemClick(position, dtoEvaluationInfoBean, v));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_measurement_report, which must contain the ids looked up in MyViewHolder.
        View view = LayoutInflater.from(context).
                inflate(R.layout.item_measurement_report, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears and refills the list, then redraws all rows. A null argument throws from addAll.
     */
    public void refreshData(List<DtoEvaluationInfoBean> banners) {
        items.clear();
        items.addAll(banners);
        notifyDataSetChanged();
    }

    /**
     * Inner, non-static holder that looks its five views up once and reuses them on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView priceText;
        TextView timeText;
        LinearLayout layout;
        public MyViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.image_view);
            titleText = (TextView) itemView.findViewById(R.id.title);
            priceText = (TextView) itemView.findViewById(R.id.price);
            timeText = (TextView) itemView.findViewById(R.id.time);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
