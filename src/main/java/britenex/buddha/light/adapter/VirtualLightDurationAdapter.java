/*
 * Lists a lamp's price options as inflated rows showing days, price (free when 0), description and
 * the lamp picture. Selection lives in each LightItemPriceBean's selected flag, in the list the
 * caller passed in. A tap runs select, which rewrites the flags, redraws every row and posts the
 * chosen option on EventBus.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightItemPriceBean;
import britenex.buddha.manage.ImageLoadingManage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The durations a lamp can burn, each with its price. Choosing one marks it alone as selected and
 * tells the offer screen its price (EventBus 324, the item) and its days type (425, position + 1:
 * the second option, chosen by default, is type 2).
 */
public class VirtualLightDurationAdapter extends RecyclerView.Adapter<VirtualLightDurationAdapter.MyViewHolder> {
    private Context context;
    private List<LightItemPriceBean> prices;
    private String picUrl;

    public VirtualLightDurationAdapter(Context context, List<LightItemPriceBean> prices, String picUrl) {
        this.context = context;
        this.prices = prices;
        this.picUrl = picUrl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_virtual_light_duration, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LightItemPriceBean bean = prices.get(position);
        holder.time.setText(String.format(context.getString(R.string.light_days), bean.getLightTime()));
        // A price of 0 shows the mianfei text, and any other price is followed by the
        // R.string.quan text, so a price of 3 shows "3" plus that string.
        holder.price.setText(bean.getPrice() == 0 ? context.getString(R.string.mianfei)
                : bean.getPrice() + context.getString(R.string.quan));
        holder.des.setText(bean.getDes());
        // With an empty or null picUrl, no image is loaded for the row.
        if (!TextUtils.isEmpty(picUrl))
            ImageLoadingManage.loadImage(context, picUrl, holder.pic, R.drawable.default_image);
        holder.itemView.setSelected(bean.isSelected());
        holder.itemView.setBackgroundResource(bean.isSelected() ? R.drawable.shape_ebb345 : R.drawable.shape_white_0);
        // The position is captured at bind time. The notifyDataSetChanged in select rebinds every
        // row, so the captured positions are renewed after every tap.
        holder.itemView.setOnClickListener(v -> select(position));
    }

    private void select(int position) {
        // Clearing every flag first keeps exactly one option selected, whatever was marked before.
        for (LightItemPriceBean bean : prices) {
            bean.setSelected(false);
        }
        prices.get(position).setSelected(true);
        notifyDataSetChanged();
        EventBus.getDefault().post(new EventBusMessage(324, prices.get(position)));
        // The days type is the 1-based position: tapping the first row posts 1, and tapping the
        // third posts 3.
        EventBus.getDefault().post(new EventBusMessage(425, position + 1));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return prices == null ? 0 : prices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView time;
        TextView price;
        TextView des;

        public MyViewHolder(View item) {
            super(item);
            pic = item.findViewById(R.id.light_pic);
            time = item.findViewById(R.id.light_time);
            price = item.findViewById(R.id.light_price);
            des = item.findViewById(R.id.light_des);
        }
    }
}
