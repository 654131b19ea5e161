/*
 * RecyclerView adapter that shows TributeBean rows, each with a name, a price badge and a label
 * chosen by position, and passes taps to an ItemClickListener. After each tap the row ignores
 * clicks for one second. refreshData replaces the whole list and redraws every row.
 */
package britenex.buddha.energize.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EnergizeAdapter extends RecyclerView.Adapter<EnergizeAdapter.MyViewHolder> {

    private Context context;
    /**
     * The adapter keeps its own list. refreshData copies the given items into it, so later changes
     * to the caller's list do not show until refreshData is called again.
     */
    private List<TributeBean> tributes = new ArrayList<>();
    private ItemClickListener listener;

    public EnergizeAdapter(Context context, ItemClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    private void handleItemClick(final int position, final TributeBean tributeBean, final MyViewHolder holder, View view) {
        // The listener runs first, then the row stops taking clicks. The Handler binds to the
        // looper of the calling (UI) thread, so clicks are re-enabled on that thread 1000 ms
        // later.
        listener.onItemClick(position, tributeBean);
        holder.container.setClickable(false);
        Handler handler = new Handler();
        handler.postDelayed(() -> holder.container.setClickable(true), 1000);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Any exception skips the rest of the binding, including the click listener at the end, so
        // a failing row shows partial text and does not respond to taps.
        try {
            TributeBean tributeBean = tributes.get(position);

            holder.tributeNameView.setText(tributeBean.getName());
            // A price of 0 shows the free label on one background. Any other price is divided by
            // 100, shown with the R.string.quan suffix, and uses the other background.
            if (tributeBean.getPrice() == 0) {
                holder.priceView.setText(context.getString(R.string.mianfei));
                holder.priceView.setBackgroundResource(R.drawable.wish_animal_bg);
            } else {
                holder.priceView.setText((tributeBean.getPrice() / 100) + context.getString(R.string.quan));
                holder.priceView.setBackgroundResource(R.drawable.wish_animal_bg1);

            }
            // Position-based styling is applied before the label text is set below.
            Utils.applyPositionStyle(position, holder.textView);

            // Labels go in pairs of positions, 0–11. Positions 12 and above have none.
            switch (position) {
                default:
                    holder.textView.setText("");
                    break;

                case 6:
                case 7:
                    holder.textView.setText(context.getString(R.string.pressure));
                    break;
                case 8:
                case 9:
                    holder.textView.setText(context.getString(R.string.anxiety));
                    break;
                case 10:
                case 11:
                    holder.textView.setText(context.getString(R.string.depression));
                    break;
                case 0:
                case 1:
                    holder.textView.setText(context.getString(R.string.greedy));
                    break;
                case 2:
                case 3:
                    // For positions 2 to 5, the label depends on the app config's prayPicTypeId:
                    // value 2 picks one pair of strings, and any other value picks the other. This
                    // needs MainApplication.appConfig and its pray control to be loaded.
                    if (MainApplication.appConfig.getPrayControl().getPrayPicTypeId() == 2) {
                        holder.textView.setText(context.getString(R.string.anger));
                    } else {
                        holder.textView.setText(context.getString(R.string.chen));

                    }
                    break;
                case 4:
                case 5:
                    if (MainApplication.appConfig.getPrayControl().getPrayPicTypeId() == 2) {
                        holder.textView.setText(context.getString(R.string.fan));
                    } else {
                        holder.textView.setText(context.getString(R.string.chi));

                    }
                    break;
            }

            // The listener captures the position at bind time. This stays correct because
            // refreshData calls notifyDataSetChanged, which rebinds every row.
            holder.container.setOnClickListener(v -> handleItemClick(position, tributeBean, holder, v));
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    public int getItemCount() {
        return tributes.size();
    }

    /**
     * Every row uses item_energize, and viewType is not consulted.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_energize, parent, false);
        return new MyViewHolder(view);
    }

    public void refreshData(List<TributeBean> models) {
        this.tributes.clear();
        this.tributes.addAll(models);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        TextView tributeNameView;

        // 价格
        TextView priceView;

        // 容器
        LinearLayout container;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Looks up the view IDs once per holder, so onBindViewHolder only sets values on views
            // it already has.
            textView = itemView.findViewById(R.id.text_view);
            tributeNameView = itemView.findViewById(R.id.tribute_name);
            priceView = itemView.findViewById(R.id.price);
            container = itemView.findViewById(R.id.layout);
        }
    }

}
