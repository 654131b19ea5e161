/*
 * Adapter for a three-column book grid built on SuperBaseAdapter. setDatas copies the given books
 * into the inherited mData and pads the last row with placeholder items marked by id -1. convert
 * hides the content of placeholders and fills real books with title, author, cover and read count.
 * The edit flag shows a delete selector on each book, and tapping it flips that book's isSelect
 * value and redraws the grid.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookGridAdapter extends SuperBaseAdapter<BookBean> {
    /**
     * Holds the list given to the constructor. setDatas writes the inherited mData, not this
     * field.
     */
    public List<BookBean> mDatas;
    private final Context mContext;
    /**
     * Only stored and returned here. The selector visibility in convert depends on booleanEdit
     * instead.
     */
    private boolean isShowEdit    = false;
    private boolean booleanEdit   = false;
    private static final String TAG = "BookRecyclerAdapter";

    private BookOnClickListener mBookOnClickListener;

    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
    }

    public BookGridAdapter(Context context, List<BookBean> bookBeans, boolean booleanEdit, boolean isShowEdit) {
        super(context, bookBeans);
        this.mContext = context;
        this.mDatas = bookBeans;
        this.booleanEdit = booleanEdit;
        this.isShowEdit = isShowEdit;
    }

    public boolean isShowEdit() {
        return isShowEdit;
    }


    public void setBookOnClickListener(BookOnClickListener bookOnClickListener) {
        mBookOnClickListener = bookOnClickListener;
    }

    public BookOnClickListener getBookOnClickListener() {
        return mBookOnClickListener;
    }

    public void setDatas(List<BookBean> bookBeanList) {
        // A null list is ignored and the previous data kept.
        if (bookBeanList == null) return;
        try {
            // Starting from a new list on each call keeps placeholders from an earlier call from
            // piling up and leaves the caller's list unchanged.
            mData = new ArrayList<>();;
            mData.addAll(bookBeanList);
            // pad the last row of the three-column grid with placeholder items
            int rest = bookBeanList.size() % 3;
            if (rest != 0) {
                for (int i = 0; i < 3 - rest; i++) {
                    BookBean bookBean = new BookBean();
                    bookBean.setTitle("    ");
                    // Id -1 is the marker convert checks to tell a placeholder from a real book.
                    bookBean.set_Id(-1);
                    mData.add(bookBean);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    public void edit(boolean edit) {
        booleanEdit = edit;
        // Redraws every cell so all visible selectors pick up the new visibility.
        notifyDataSetChanged();

    }

    @Override
    protected int getItemViewLayoutId(int position, BookBean item) {
        return R.layout.item_book;
    }

    @Override
    protected void convert(BaseViewHolder holder, BookBean item, int position) {
        try {
            if (item.get_Id() != -1) {
                // These layout params are read and set back unchanged further down.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.linear_layout).getLayoutParams();
                holder.getView(R.id.book_content_layout).setVisibility(View.VISIBLE);
                holder.setText(R.id.book_name,item.getTitle());
                holder.setText(R.id.book_author,item.getAuthor());
                ImageLoadingManage.loadImage(mContext, item.getLogoUrl(), (ImageView) holder.getView(R.id.item_book), new GlideRoundTransform(mContext, 4), R.drawable.book_default_bg);
                holder.setText(R.id.book_read_num,Utils.formatCount(mContext, item.getTotalRead()) + mContext.getString(R.string.book_read_num));

                if (booleanEdit) {
                    holder.getView(R.id.seletor_book_delete).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.seletor_book_delete).setVisibility(View.GONE);
                }
                holder.getView(R.id.linear_layout).setLayoutParams(layoutParams);
                // An isSelect of 0 means unselected, and any other value means selected.
                if (item.getIsSelect() == 0) {
                    holder.getView(R.id.seletor_book_delete).setSelected(false);
                } else {
                    holder.getView(R.id.seletor_book_delete).setSelected(true);
                }
                // The tap reads the selector's current selected state and writes the opposite into
                // the item. notifyDataSetChanged then rebinds, so the selector shows the new flag.
                holder.getView(R.id.seletor_book_delete).setOnClickListener(v -> {
                    if (holder.getView(R.id.seletor_book_delete).isSelected()) {
                        item.setIsSelect(0);
                    } else {
                        item.setIsSelect(1);
                    }
                    this.notifyDataSetChanged();
                });
            } else {
                // INVISIBLE keeps the placeholder's space, so the real books in the last row stay
                // in their columns.
                holder.getView(R.id.book_content_layout).setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
           ExCatch.handle(e);
        }


    }

    /**
     * Callbacks for delete and share actions, each given a position and the book.
     */
    public interface BookOnClickListener {
        void onItemDeleteListener(int item, BookBean bookBean);

        void onItemShareListener(int item, BookBean bookBean);
    }
}
