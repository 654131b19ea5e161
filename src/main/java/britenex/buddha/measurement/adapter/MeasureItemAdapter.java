/*
 * Lists the options of one evaluation item as text rows and reports taps to the caller. Each row
 * shows the option's title and value, and is drawn selected in a highlight color when the bean's
 * status flag is set. A tap forwards the position and bean to the ItemClickListener and then
 * rebinds every row, so any status change the listener makes shows at once. refreshData replaces
 * the whole list.
 */
package britenex.buddha.measurement.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoEvalSubItemsBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MeasureItemAdapter extends RecyclerView.Adapter<MeasureItemAdapter.MyViewHolder> {

    private ItemClickListener listener;
    private Context context;
    private List<DtoEvalSubItemsBean> items = new ArrayList<>();
    private int selectedPosition = -1;

    public MeasureItemAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;

    }


    /**
     * 处理Item的点击事件
     */
    private void handleItemClick(@SuppressLint("RecyclerView") int position, DtoEvalSubItemsBean dtoEvaluationInfoBean, View v) {
        listener.onItemClick(position, dtoEvaluationInfoBean);
        // This runs after the listener returns, so the redraw reflects whatever the listener
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        DtoEvalSubItemsBean dtoEvaluationInfoBean = items.get(position);
        holder.optionView.setText(dtoEvaluationInfoBean.getOptionTitle() + ":  " + dtoEvaluationInfoBean.getOptionValues());
        // Both branches set the selection and the color because holders are reused. If only the
        // selected case were set, a recycled row could stay highlighted for an unselected option.
        if (dtoEvaluationInfoBean.isStatus()) {
            holder.optionView.setSelected(true);
            holder.optionView.setTextColor(Color.parseColor("#F47533"));
        } else {
            holder.optionView.setSelected(false);
            holder.optionView.setTextColor(Color.parseColor("#333333"));
        }
        // position and the bean are captured at bind time. The rebind after every tap keeps them
        // current.
        holder.optionView.setOnClickListener(v -> handleItemClick(position, dtoEvaluationInfoBean, v));
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_measure, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The items are copied into the adapter's own list, so later changes to bannerBeans do not
     * show until this is called again. ArrayList.addAll throws on a null argument.
     */
    public void refreshData(List<DtoEvalSubItemsBean> bannerBeans) {
        items.clear();
        items.addAll(bannerBeans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView optionView;
        public MyViewHolder(View itemView) {
            super(itemView);
            optionView = (TextView) itemView.findViewById(R.id.options);
        }
    }
}
