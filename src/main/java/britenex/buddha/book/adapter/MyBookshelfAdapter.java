/*
 * Shows the user's bookshelf as rows of cover, title, author and read count, with an edit mode
 * that swaps the read count for a delete control. edit() switches the mode and rebinds all rows,
 * and refreshData replaces the data in the same way. Taps on the delete control go to onClicked1,
 * and taps on the book go to onClicked, each with the position and the book at that position.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class MyBookshelfAdapter extends RecyclerView.Adapter<MyBookshelfAdapter.MyViewHolder>
{
    private Context mContext;
    private List<BookBean> list = new ArrayList<>();
    private OnItemClickListen listener;
    /**
     * Edit mode flag; it is read on each bind, so it only changes the display through edit(),
     * which rebinds every row.
     */
    private boolean isEdit;

    public MyBookshelfAdapter(Context context, OnItemClickListen listener)
    {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_my_bookshelf,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        try{
            final BookBean item = list.get(position);
            holder.book_title.setText(item.getTitle());

            holder.book_author.setText(item.getAuthor());
            holder.book_read.setText(Utils.formatCount(mContext, item.getTotalRead()));

            // Edit mode shows the delete layout and hides the read count; normal mode does the
            // reverse, and both views are set every time because holders are recycled.
            if (isEdit){
                holder.del_layout.setVisibility(View.VISIBLE);
                holder.book_read_layout.setVisibility(View.GONE);
            }else{
                holder.del_layout.setVisibility(View.GONE);
                holder.book_read_layout.setVisibility(View.VISIBLE);
            }
            // The view's own radius and the Glide transform both use 5 for the corners.
            holder.book_img.setRadius(5);
            ImageLoadingManage.loadImage(mContext,item.getLogoUrl(),
                    holder.book_img,new GlideRoundTransform(mContext, 5),R.drawable.book_default_bg);

            // Position is captured at bind time; the book is looked up only when the tap happens.
            holder.del_layout.setOnClickListener(view -> {
                handleDeleteClick(position,view);
            });

            holder.book_layout.setOnClickListener(view -> {
                handleBookClick(position,view);
            });
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * Delete taps report through onClicked1 with the position and the book at that position.
     */
    private void handleDeleteClick(int position, View v) {
        listener.onClicked1(position, list.get(position));
    }

    /**
     * Book taps report through onClicked, kept apart from the delete path.
     */
    private void handleBookClick(int position, View v) {
        listener.onClicked(position, list.get(position));


    }

    /**
     * Sets the mode, then redraws all rows so every visible row switches at once.
     */
    public void edit(boolean isEdit){
        this.isEdit = isEdit;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    /**
     * The adapter keeps its own list: the given beans are copied in, so later changes to the
     * caller's list do not reach it, and all rows are redrawn.
     */
    public void refreshData(List<BookBean> beans)
    {
        list.clear();
        list.addAll(beans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        RoundedCornersTransform book_img;
        TextView book_read;
        TextView book_title;
        TextView book_author;
        RelativeLayout del_layout;
        ImageView del_book;
        LinearLayout book_read_layout, book_layout;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            book_img = itemView.findViewById(R.id.book_img);
            book_read = itemView.findViewById(R.id.book_read);
            book_title = itemView.findViewById(R.id.book_title);
            book_author = itemView.findViewById(R.id.book_author);
            del_layout=itemView.findViewById(R.id.del_layout);
            del_book=itemView.findViewById(R.id.del_book);
            book_read_layout = itemView.findViewById(R.id.book_read_layout);
            book_layout = itemView.findViewById(R.id.book_layout);
        }
    }
}
