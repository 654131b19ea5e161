/*
 * Shows a list of picture URLs as image tiles: refreshData replaces the contents and redraws
 * everything, onCreateViewHolder builds each tile in code, and onBindViewHolder loads the URL at
 * that position into the tile through ImageLoadingManage.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a meditation suggestion, three to a row.
 */
public class MyMeditationSuggestPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> urls = new ArrayList<>();

    public MyMeditationSuggestPicAdapter(Context context) {
        this.context = context;
    }

    public void refreshData(List<String> data) {
        urls.clear();
        // The URLs are copied into the adapter's own list, so later changes to the caller's list
        // do not show until refreshData is called again.
        urls.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is fixed at 90 dp converted to pixels, and the width fills the cell that the
        // layout manager gives.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 90)));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoadingManage.loadImage(urls.get(position), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }
}
