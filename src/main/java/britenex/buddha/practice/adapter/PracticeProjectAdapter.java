/*
 * Shows practice items in a RecyclerView from its own copy of the list passed to refreshData. Each
 * row binds the item's title and either its background picture or a default image. A tap hands the
 * row's position and item to the ItemClickListener.
 */
package britenex.buddha.practice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Practice items the user can add: picture and title; a tap hands the item to the listener.
 */
public class PracticeProjectAdapter extends RecyclerView.Adapter<PracticeProjectAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener listener;
    private List<MyPracticeBean> items = new ArrayList<>();

    public PracticeProjectAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list show only after the next
     * refreshData; a null list throws.
     */
    public void refreshData(List<MyPracticeBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_practice_project, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyPracticeBean bean = items.get(position);
        holder.name.setText(bean.getTitle());
        // Recycled rows get the default image again whenever the item has no picture URL.
        // Otherwise Glide loads the URL after RefererManage.wrapUrl has processed it.
        if (TextUtils.isEmpty(bean.getBgUrl()))
            holder.photo.setImageResource(R.drawable.default_image);
        else
            Glide.with(context).load(RefererManage.wrapUrl(bean.getBgUrl())).into(holder.photo);
        // The position is the one at bind time. The list changes only through refreshData, whose
        // notifyDataSetChanged rebinds every row.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, bean));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView name;

        public MyViewHolder(View item) {
            super(item);
            photo = item.findViewById(R.id.practice_photo_iv);
            name = item.findViewById(R.id.practice_name);
        }
    }
}
