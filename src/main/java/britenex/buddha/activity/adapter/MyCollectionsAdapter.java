/*
 * Shows a user's saved collections as RecyclerView rows with a title, content preview, date,
 * news-type tag, read count and image. refreshData replaces the adapter's own list and rebinds,
 * while onBindViewHolder picks how to render the preview from the item's type id. Each row
 * forwards taps to OnItemViewClickListen.onClicked and long presses to onLongClicked.
 */
package britenex.buddha.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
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
import britenex.buddha.interf.OnItemViewClickListen;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsAdapter extends RecyclerView.Adapter<MyCollectionsAdapter.MyViewHolder> {

    private Context context;
    /**
     * Adapter-owned list, empty until refreshData is called, so getItemCount starts at zero.
     */
    private List<Collection> collections = new ArrayList<>();
    private OnItemViewClickListen itemViewClickListener;

    public MyCollectionsAdapter(Context context, OnItemViewClickListen itemViewClickListener) {
        this.context = context;
        this.itemViewClickListener = itemViewClickListener;
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        Collection collection = collections.get(i);

        // For type id 4, the contents are passed through Utils.formatContents and shown with
        // TextViewUtil. If those contents are null or empty, the row shows the picture_or_video
        // string instead of a blank line.
        if (collection.getTypeId() == 4) {
            if (!TextUtils.isEmpty(collection.getContents())) {
                TextViewUtil.setContentText(holder.contentView, Utils.formatContents(collection.getContents()), context);
            } else {
                holder.contentView.setText(context.getString(R.string.picture_or_video));
            }
        } else {
            // Other types treat the contents as HTML: Html.fromHtml strips the markup and trim
            // removes surrounding whitespace, so "<p> text </p>" shows as "text".
            holder.contentView.setText(Html.fromHtml(collection.getContents()).toString().trim());
        }


        // This relative date is replaced further down by TimeUtil.formatDate on the same view, so
        // the absolute date is what the row ends up showing.
        holder.timeView.setText(RelativeDateFormat.format(context, collection.getCreateTime()));
        holder.titleView.setText(collection.getTitle());
        // Tag colours: 200 has its own style, 400 and 600 share one, and any other id falls
        // through to the default.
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
        // Both handlers capture this bind's position and item; refreshData rebinds all rows, so
        // they stay matched with the list.
        holder.layout.setOnClickListener(v -> handleItemClick(i, collection, v));
        holder.layout.setOnLongClickListener(v -> handleItemLongClick(i, collection, holder, v));
        holder.newsTypeView.setText(NewsUtil.getNewsTitle(context, collection.getNewsTypeId()));
        holder.timeView.setText(TimeUtil.formatDate(collection.getCreateTime()));
        holder.readView.setText("阅读 " + collection.getTotalClick());
        // A null or empty logo URL uses the bundled icon_life drawable, and otherwise the URL is
        // loaded. Both paths use the same radius-5 rounded transform.
        if (collection.getLogoUrl() == null || "".equals(collection.getLogoUrl())) {
            ImageLoadingManage.loadImageResource(context, R.drawable.icon_life, holder.imageView, new GlideRoundTransform(context, 5));
        } else {
            ImageLoadingManage.loadImage(context, collection.getLogoUrl(), holder.imageView, new GlideRoundTransform(context, 5));
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Copies the given items into the adapter's list, so the caller's later edits are not seen; an
     * empty list clears all rows.
     */
    public void refreshData(List<Collection> collections) {
        this.collections.clear();
        this.collections.addAll(collections);
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView imageView;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        TextView newsTypeView;
        TextView readView;

        /**
         * Child views are resolved once when the row is created, and binding reuses them.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            imageView = itemView.findViewById(R.id.collection_img);
            timeView = itemView.findViewById(R.id.collection_time);
            titleView = itemView.findViewById(R.id.collection_title);
            contentView = itemView.findViewById(R.id.collection_content);
            newsTypeView = itemView.findViewById(R.id.news_type);
            readView = itemView.findViewById(R.id.total_read);

        }
    }

    /**
     * Forwards the tapped row's position and item to onClicked.
     */
    private void handleItemClick(int position, Collection collection, View v) {
        itemViewClickListener.onClicked(position, collection);
    }

    /**
     * The content view is passed to the listener along with the item. Returning true consumes the
     * long press, so lifting the finger afterwards does not also fire the click listener.
     */
    private boolean handleItemLongClick(int position, Collection collection, MyViewHolder holder, View v) {
        itemViewClickListener.onLongClicked(position, collection, holder.contentView);
        return true;
    }


}
