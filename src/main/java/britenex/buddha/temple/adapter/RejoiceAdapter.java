/*
 * Shows a list of MoneyBean amounts as tappable tiles, with at most one tile highlighted by index.
 * refreshData copies the supplied list in. onBindViewHolder paints each tile as selected or not by
 * comparing its position with selectedPosition. A tap goes through onItemSelected, which moves the
 * highlight, rebinds every row and then reports the choice to the listener given to the
 * constructor.
 */
package britenex.buddha.temple.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class RejoiceAdapter extends RecyclerView.Adapter<RejoiceAdapter.MyViewHolder> {
    private List<MoneyBean> moneyList = new ArrayList<>();
    private Context context;
    /**
     * Index of the highlighted tile. Starting at 1 highlights the second item, and an index
     * outside the list highlights none.
     */
    private int selectedPosition = 1;
    private OnItemClickListen listener;

    public RejoiceAdapter(Context context, OnItemClickListen onItemClickListen) {
        this.context = context;
        this.listener = onItemClickListen;
    }

    /**
     * Rebinding every row is what clears the old tile's highlight, since only the row at
     * selectedPosition gets the selected look; the listener is called only after the redraw has
     * been requested.
     */
    private void onItemSelected(int position, MoneyBean moneyBean, View view) {
        selectedPosition = position;
        notifyDataSetChanged();
        listener.onClicked(position, moneyBean);
    }

    /**
     * Moves the highlight from code without calling the listener, unlike a tap.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MoneyBean moneyBean = moneyList.get(position);
        // Both branches set the background and both text colours, so a recycled holder never keeps
        // the previous row's styling.
        if (selectedPosition == position) {
            holder.moneyTv.setBackgroundResource(R.drawable.shape_rejoice);
            holder.numberTv.setTextColor(Color.parseColor("#FFFFFF"));
            holder.quanTv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.moneyTv.setBackgroundResource(R.drawable.shape_rejoice_no_select);
            holder.numberTv.setTextColor(Color.parseColor("#333333"));
            holder.quanTv.setTextColor(Color.parseColor("#333333"));
        }
        holder.moneyTv.setOnClickListener(view -> {
            onItemSelected(position, moneyBean, view);
        });

        // The concatenation turns the amount into its text form for display.
        holder.numberTv.setText(moneyBean.getMoney() + "");
    }

    @Override
    public int getItemCount() {
        return moneyList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rejoice, viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        FrameLayout moneyTv;
        TextView numberTv;

        TextView quanTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyTv = itemView.findViewById(R.id.money_tv);
            numberTv = itemView.findViewById(R.id.number_tv);
            quanTv = itemView.findViewById(R.id.quan_tv);
        }
    }

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list show
     * only after refreshData runs again; selectedPosition is left as it was.
     */
    public void refreshData(List<MoneyBean> moneyBeanList) {
        moneyList.clear();
        moneyList.addAll(moneyBeanList);
        notifyDataSetChanged();
    }
}
