/*
 * Binds each feedback entry into a recycled row, hiding whichever of its text and picture is
 * empty, and shows the activity title only on the first row. The title is kept apart from the list
 * and set through setTitle. A tap passes the row's position and entry to the listener.
 */
package britenex.buddha.temple.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback of a temple activity: the activity's title over the first entry, then each entry's
 * text and picture (either may be empty).
 */
public class ActiveFeedBackAdapter extends RecyclerView.Adapter<ActiveFeedBackAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener listener;
    private List<FeedBackBean> feedBacks = new ArrayList<>();
    /**
     * setTitle does not refresh the rows, so it should be called before refreshData, which rebinds
     * them. A title set later appears only when row 0 binds again.
     */
    private String title = "";

    public ActiveFeedBackAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Copies the entries into the adapter's own list; a null list throws.
     */
    public void refreshData(List<FeedBackBean> data) {
        feedBacks.clear();
        feedBacks.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_active_feed_back, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FeedBackBean bean = feedBacks.get(position);
        // Visibility is set on every bind because rows are reused: a holder that showed the title
        // at position 0 must hide it when rebound to position 3.
        holder.title.setVisibility(position == 0 && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        holder.title.setText(title);
        holder.content.setVisibility(TextUtils.isEmpty(bean.getContents()) ? View.GONE : View.VISIBLE);
        holder.content.setText(bean.getContents());
        // An empty or null URL hides the picture. Otherwise the picture is made visible again and
        // loaded through ImageLoadingManage, which is also given default_image.
        if (TextUtils.isEmpty(bean.getPicUrl())) {
            holder.pic.setVisibility(View.GONE);
        } else {
            holder.pic.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadImage(context, bean.getPicUrl(), holder.pic, R.drawable.default_image);
        }
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, bean));
    }

    @Override
    public int getItemCount() {
        return feedBacks.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        ImageView pic;

        public MyViewHolder(View item) {
            super(item);
            title = item.findViewById(R.id.feed_back_title);
            content = item.findViewById(R.id.feed_back_content);
            pic = item.findViewById(R.id.feed_back_pic);
        }
    }
}
