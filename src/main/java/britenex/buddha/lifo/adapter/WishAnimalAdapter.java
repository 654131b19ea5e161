/*
 * Shows AnimalBean items in a RecyclerView, each row an image with a name label. The bean's Id
 * picks both the picture and the label background. refreshData replaces the list and redraws, and
 * a tap on a row's layout goes to the ItemClickListener with the bound position and bean.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class WishAnimalAdapter extends RecyclerView.Adapter<WishAnimalAdapter.MyViewHolder> {
    /**
     * The adapter's own copy of the rows, refilled in place by refreshData.
     */
    private List<AnimalBean> animals = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public WishAnimalAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AnimalBean bean = animals.get(position);
        // The image starts at this default. Only the cases below that assign their own drawable
        // replace it, so Id 20 and any unlisted Id keep it.
        int imgId = R.drawable.release_pool_tag_jinyu;
        // A null or empty name sets "" explicitly, so a recycled holder does not keep the previous
        // row's label.
        if(!TextUtils.isEmpty(bean.Name)){
            holder.nameView.setText(bean.Name);
        }else{
            holder.nameView.setText("");
        }
        // Every branch sets a background, which recycled holders also need. Ids 20, 21, 30 and the
        // default use wish_animal_bg; 22, 23, 24, 31 and 32 use wish_animal_bg1. For example, Id
        // 22 gets release_pool_tag_niqiu on wish_animal_bg1, while Id 99 gets the default image on
        // wish_animal_bg.
        switch (bean.Id){
            case 20:
                holder.nameView.setBackgroundResource(R.drawable.wish_animal_bg);
                break;
            case 21:
                imgId = R.drawable.release_pool_tag_wugui;
                holder.nameView.setBackgroundResource(R.drawable.wish_animal_bg);
                break;
            case 22:
                imgId = R.drawable.release_pool_tag_niqiu;
                holder.nameView.setBackgroundResource(R.drawable.wish_animal_bg1);
                break;
            case 23:
                imgId = R.drawable.release_pool_tag_jiayu;
                holder.nameView.setBackgroundResource(R.drawable.wish_animal_bg1);
                break;
            case 24:
                imgId = R.drawable.release_pool_tag_jinli;
                holder.nameView.setBackgroundResource(R.drawable.wish_animal_bg1);
                break;
            case 30:
                imgId = R.drawable.balloon_small;
                holder.nameView.setBackgroundResource(R.drawable.wish_animal_bg);
                break;
            case 31:
                imgId = R.drawable.kongmin_light_small;
                holder.nameView.setBackgroundResource(R.drawable.wish_animal_bg1);
                break;
            case 32:
                imgId = R.drawable.papercranes_small;
                holder.nameView.setBackgroundResource(R.drawable.wish_animal_bg1);
                break;
            default:
                holder.nameView.setBackgroundResource(R.drawable.wish_animal_bg);
                break;
        }
        // Set after the switch, so whichever imgId was chosen, default or replaced, is applied on
        // every bind.
        holder.picView.setImageResource(imgId);
        // Captures the position at bind time; each rebind replaces the listener with the current
        // row's values.
        holder.itemLayout.setOnClickListener(v -> onItemClick(position,bean,v));
    }

    private void onItemClick(int position, AnimalBean animal, View v) {
        listener.onItemClick(position,animal);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_animal_gride_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return animals.size();
    }

    /**
     * A null list throws only after the current rows have been cleared.
     */
    public void refreshData(List<AnimalBean> list) {
        animals.clear();
        animals.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        TextView nameView;
        LinearLayout itemLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.item_animal_pic);
            nameView = (TextView) itemView.findViewById(R.id.item_animal_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
