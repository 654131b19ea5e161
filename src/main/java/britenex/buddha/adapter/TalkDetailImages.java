/*
 * Each cell is a plain ImageView with no layout file, made square from sizeDp through Utils.dip2px
 * and cropped to fill. The anonymous ViewHolder subclass is needed because RecyclerView.ViewHolder
 * is abstract. onBindViewHolder loads the address at its position, and a tap calls
 * Common.previewImages with that index and the whole list, so the preview opens on the picture
 * tapped.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

/** Square pictures of the given size (dp) in a grid; a tap shows them full screen from that one. */
public class TalkDetailImages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> images;
    private final int sizeDp;

    public TalkDetailImages(Context context, ArrayList<String> images, int sizeDp) {
        this.context = context;
        this.images = images;
        this.sizeDp = sizeDp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        int size = Utils.dip2px(context, sizeDp);
        // Width and height both use size, which keeps every cell square whatever the grid's column
        // width.
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageLoadingManage.loadImage(images.get(position), (ImageView) holder.itemView);
        // Set again on each bind because holders are reused; the final position belongs to this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.previewImages(context, position, images, true, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
