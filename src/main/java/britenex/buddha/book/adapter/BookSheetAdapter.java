/*
 * Lists books in a vertical sheet with cover, title, author and a formatted read count.
 * refreshData replaces the data and redraws all rows. Each row's tap reports its position and book
 * to the ItemClickListener given to the constructor. The divider view is hidden on the last row.
 */
package britenex.buddha.book.adapter;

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

public class BookSheetAdapter extends RecyclerView.Adapter<BookSheetAdapter.MyViewHolder>
{
    private Context mContext;
    private List<BookBean> list = new ArrayList<>();

    private ItemClickListener listener;

    public BookSheetAdapter(Context context, ItemClickListener listener)
    {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_book_sheet_list,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        // Any exception while binding goes to ExCatch.handle, and the row is left partly bound.
        try{
            // The row's book is taken by the position passed to this bind call.
            final BookBean bookBean= list.get(position);
            holder.book_name.setText(bookBean.getTitle());
            holder.book_author.setText(bookBean.getAuthor());
            // The read count is formatted by Utils.formatCount, then the book_read_num string is appended.
            holder.book_read_num.setText(Utils.formatCount(mContext, bookBean.getTotalRead())+mContext
                    .getString(
                            R.string.book_read_num));
            // This handler is replaced below by the one set at the end of the try block, so only
            // that later one takes effect.
            holder.layout.setOnClickListener(view -> {
                handleItemClick(position,bookBean,view);
            });
            // The cover is loaded with 5-unit rounded corners, with book_default_bg used as the
            // fallback image.
            ImageLoadingManage.loadImage(mContext,bookBean.getLogoUrl(),
                    holder.item_book,new GlideRoundTransform(mContext,5),R.drawable.book_default_bg);

            // The divider under a row is hidden only for the last item, so the list does not end
            // with a trailing line.
            if(position==list.size()-1){
                holder.view.setVisibility(View.GONE);
            }else{
                holder.view.setVisibility(View.VISIBLE);
            }

            // This second handler replaces the first; taps go to handleItemClickAt, which looks up
            // the book in the list at tap time.
            holder.layout.setOnClickListener(view -> {
                handleItemClickAt(position,view);
            });
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    private void handleItemClick(int position, BookBean bookBean, View v) {
        listener.onItemClick(position, bookBean);
    }

    /**
     * Reads list.get(position) when the tap happens, so if the list is refreshed and shrinks
     * before the rows are rebound, this lookup can go past the end.
     */
    private void handleItemClickAt(int position, View v) {
        listener.onItemClick(position, list.get(position));
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    /**
     * The adapter's own list is cleared and refilled with the given beans, so later changes to
     * beans do not reach it; every row is then redrawn.
     */
    public void refreshData(List<BookBean> beans)
    {
        list.clear();
        list.addAll(beans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView book_name;
        TextView book_author;
        TextView book_read_num;
        TextView item_txt1;
        TextView item_txt2;
        ImageView item_book;
        LinearLayout layout;

        View view;

        public MyViewHolder(View itemView)
        {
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
