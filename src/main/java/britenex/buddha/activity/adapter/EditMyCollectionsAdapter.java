/*
 * Shows a user's saved collections as selectable RecyclerView rows, each with a selection marker,
 * news-type tag, date, read count, title and image. Selection state lives on each Collection's
 * isSelect field, which onBindViewHolder reads to draw the marker. Tapping a row goes through
 * toggleSelection, which flips the field, reports the item to the ItemClickListener and rebinds
 * the list. Because the state is kept on the items rather than on views, it survives scrolling and
 * recycling until refreshData replaces the items.
 */
package britenex.buddha.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.Collection;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class EditMyCollectionsAdapter extends RecyclerView.Adapter<EditMyCollectionsAdapter.MyViewHolder> {

    /**
     * The Collection objects held here are the same references the caller passed to refreshData,
     * so isSelect changes made here are visible to that caller.
     */
    private List<Collection> collections = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public EditMyCollectionsAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Any non-zero isSelect counts as selected and is set to 0, while zero becomes 1. The listener
     * is called after the field changes, so it sees the new state, and notifyDataSetChanged then
     * redraws every row from the items.
     */
    private void toggleSelection(Collection collection, MyViewHolder holder, int i, View view) {
        if (collection.getIsSelect() == 0) {
            collection.setIsSelect(1);
            holder.selectorView.setSelected(true);
        } else {
            collection.setIsSelect(0);
            holder.selectorView.setSelected(false);
        }
        itemClickListener.onItemClick(i, collection);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        Collection collection = collections.get(i);
        // A non-zero isSelect draws the marker selected, matching toggleSelection. Both branches
        // set it explicitly because the holder may have been showing another item.
        if (collection.getIsSelect() == 0) {
            holder.selectorView.setSelected(false);
        } else {
            holder.selectorView.setSelected(true);
        }
        // The tag style depends on the news type id: 200 has its own colours, 400 and 600 share
        // one style, and every other id, including unknown ones, uses the default.
        switch (collection.getNewsTypeId()) {
            case 200:
                holder.newsTypeView.setBackgroundResource(R.drawable.shape_80d1aa);
                holder.newsTypeView.setTextColor(Color.parseColor("#2EA883"));
                break;
            case 400:
            case 600:
                holder.newsTypeView.setBackgroundResource(R.drawable.shape_f6918e);
                holder.newsTypeView.setTextColor(Color.parseColor("#2E78F1"));
                break;
            default:
                holder.newsTypeView.setBackgroundResource(R.drawable.shape_fff0ea_2);
                holder.newsTypeView.setTextColor(Color.parseColor("#E4571D"));
                break;
        }
        // The tag's text is looked up from the same id through NewsUtil, so text and colour always
        // come from one value.
        holder.newsTypeView.setText(NewsUtil.getNewsTitle(context, collection.getNewsTypeId()));
        holder.timeView.setText(TimeUtil.formatDate(collection.getCreateTime()));
        holder.readView.setText("阅读 " + collection.getTotalClick());
        holder.titleView.setText(collection.getTitle());

        // A null or empty logo URL falls back to the bundled icon_life drawable. Both paths apply
        // the same rounded transform with radius 5, so rows look alike.
        if (collection.getLogoUrl() == null || "".equals(collection.getLogoUrl())) {
            ImageLoadingManage.loadImageResource(context, R.drawable.icon_life, holder.collectionImage, new GlideRoundTransform(context, 5));
        } else {
            ImageLoadingManage.loadImage(context, collection.getLogoUrl(), holder.collectionImage, new GlideRoundTransform(context, 5));
        }

        // The tap handler captures this bind's item, holder and position; the full rebind in
        // toggleSelection keeps them current.
        holder.layout.setOnClickListener(v -> toggleSelection(collection, holder, i, v));

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_my_collections, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    /**
     * Replacing the list drops the previous items and their selection flags from the adapter; the
     * selection shown afterwards comes from the isSelect values on the new items.
     */
    public void refreshData(List<Collection> collections) {
        this.collections.clear();
        this.collections.addAll(collections);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView selectorView;
        ImageView collectionImage;
        TextView titleView;
        TextView newsTypeView;
        TextView timeView;
        TextView readView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            selectorView = itemView.findViewById(R.id.selector_img);
            collectionImage = itemView.findViewById(R.id.collection_img);
            titleView = itemView.findViewById(R.id.collection_title);
            newsTypeView = itemView.findViewById(R.id.news_type);
            timeView = itemView.findViewById(R.id.collection_time);
            readView = itemView.findViewById(R.id.total_read);

        }
    }
}
