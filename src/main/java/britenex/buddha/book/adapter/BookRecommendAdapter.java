/*
 * RecyclerView adapter that lists recommended books one per row using the item_book layout.
 * refreshData replaces the adapter's own list and redraws. onBindViewHolder fills title, author,
 * read count and cover, hands row taps to the ItemClickListener with the position and book, and
 * hides the divider view on the last row.
 */
package britenex.buddha.book.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BookRecommendAdapter extends RecyclerView.Adapter<BookRecommendAdapter.MyViewHolder> {
    /**
     * Never null, so getItemCount returns 0 before the first refreshData.
     */
    private List<BookBean> list = new ArrayList<>();
    private Context         mContext;
    private ItemClickListener listener;

    public BookRecommendAdapter(Context context, ItemClickListener listener){
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void refreshData(List<BookBean> data) {
        // Clearing and then copying means the adapter keeps its own list rather than the caller's,
        // while the book objects themselves are shared.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            final BookBean item = list.get(position);
            holder.book_name.setText(item.getTitle());
            holder.book_author.setText(item.getAuthor());
            holder.book_read_num
                    .setText(Utils.formatCount(mContext, item.getTotalRead()) + mContext
                            .getString(R.string.book_read_num));
            // The lambda captures the position and book as they were at bind time.
            holder.layout.setOnClickListener(view -> dispatchItemClick(position, item, view));

            ImageLoadingManage.loadImage(mContext, item.getLogoUrl(), holder.item_book, new
                    GlideRoundTransform(mContext, 4), R.drawable.book_default_bg);
            // With 5 items, only position 4 hides the divider. Setting VISIBLE in the other branch
            // matters because recycled holders may still carry GONE from an earlier bind as the
            // last row.
            if (position == list.size() - 1) {
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    private void dispatchItemClick(final int position, final BookBean item, View view) {
        // Passes the position and book to the listener supplied in the constructor.
        listener.onItemClick(position,item);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book, parent,
                false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView     book_name;
        TextView     book_author;
        TextView     book_read_num;
        TextView     item_txt1;
        TextView     item_txt2;
        ImageView    item_book;
        LinearLayout layout;
        View         view;

        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        public MyViewHolder (View itemView) {
            super(itemView);
            book_name = itemView.findViewById(R.id.book_name);
            book_author = itemView.findViewById(R.id.book_author);
            book_read_num = itemView.findViewById(R.id.book_read_num);
            item_txt1 = itemView.findViewById(R.id.item_txt1);
            item_txt2 = itemView.findViewById(R.id.item_txt2);
            item_book = itemView.findViewById(R.id.item_book);
            layout = itemView.findViewById(R.id.layout);
            view = itemView.findViewById(R.id.view);
        }
    }
}
