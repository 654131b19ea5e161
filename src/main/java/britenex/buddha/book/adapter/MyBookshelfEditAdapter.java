/*
 * Holds the rows of the bookshelf edit screen in its own list and keeps each book's selection in
 * the book itself, as isSelect 1 or 0. A tap flips that flag and tells the listener. removeSheet
 * gathers the flagged books and hands them to RemoveTask. RemoveTask asks the server in the
 * background to take each one off the shelf. Back on the main thread it drops the confirmed books
 * from the rows and posts 379.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Bookshelf rows of the edit screen: a tap selects or deselects a book; removeSheet takes the
 * selected books off the shelf on the server, drops them from the rows and posts 379 so the
 * shelf reloads.
 */
public class MyBookshelfEditAdapter extends RecyclerView.Adapter<MyBookshelfEditAdapter.MyViewHolder> {
    private final Context mContext;
    private final ItemClickListener listener;
    private final List<BookBean> list = new ArrayList<>();

    public MyBookshelfEditAdapter(Context context, ItemClickListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Copies the given books into the adapter's own list, replacing the old rows; the book objects
     * themselves are shared, so flipping a selection flag here also changes the caller's objects.
     */
    public void refreshData(List<BookBean> beans) {
        list.clear();
        list.addAll(beans);
        notifyDataSetChanged();
    }

    public void removeSheet() {
        List<BookBean> selected = new ArrayList<>();
        for (BookBean bean : list) {
            if (bean.getIsSelect() == 1) {
                selected.add(bean);
            }
        }
        // With nothing selected, no task is started and no 379 is posted.
        if (selected.size() > 0) {
            new RemoveTask(selected).executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_bookshelf_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BookBean item = list.get(position);
        holder.bookTitle.setText(item.getTitle());
        holder.bookAuthor.setText(item.getAuthor());
        holder.bookSelect.setSelected(item.getIsSelect() == 1);
        ImageLoadingManage.loadImage(mContext, item.getLogoUrl(), holder.bookImg,
                new GlideRoundTransform(mContext, 5), R.drawable.book_default_bg);
        // The flag is flipped before the listener runs, so the listener sees the new state: a book
        // that was at 0 arrives with 1.
        holder.itemView.setOnClickListener(v -> {
            item.setIsSelect(item.getIsSelect() == 1 ? 0 : 1);
            notifyItemChanged(holder.getAdapterPosition());
            listener.onItemClick(holder.getAdapterPosition(), item);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class RemoveTask extends AsyncTask<Void, Void, List<BookBean>> {
        private final List<BookBean> selected;

        RemoveTask(List<BookBean> selected) {
            this.selected = selected;
        }

        @Override
        protected List<BookBean> doInBackground(Void... voids) {
            List<BookBean> removed = new ArrayList<>();
            for (BookBean bean : selected) {
                // Makes one server call per book, in order; a book the server did not confirm
                // stays in the rows and stays selected.
                Boolean ok = new DataHandle<>(false).appCallPost(AppCallPost.RemoveFromBookShelf(
                        String.valueOf(bean.getScriptureBookId())), new TypeToken<Boolean>() {
                }.getType()).getResult();
                if (ok) {
                    removed.add(bean);
                }
            }
            return removed;
        }

        @Override
        protected void onPostExecute(List<BookBean> removed) {
            // Runs on the main thread; the list is changed only here and in refreshData. 379 is
            // posted even when no book was removed.
            list.removeAll(removed);
            notifyDataSetChanged();
            EventBus.getDefault().post(new EventBusMessage(379));
        }
    }

    /**
     * Looks up the row's views once, so binding only fills them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bookSelect;
        ImageView bookImg;
        TextView bookTitle;
        TextView bookAuthor;

        MyViewHolder(View itemView) {
            super(itemView);
            bookSelect = itemView.findViewById(R.id.book_select);
            bookImg = itemView.findViewById(R.id.book_img);
            bookTitle = itemView.findViewById(R.id.book_title);
            bookAuthor = itemView.findViewById(R.id.book_author);
        }
    }
}
