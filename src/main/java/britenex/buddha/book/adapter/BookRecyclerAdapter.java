/*
 * Shows books as a shelf grid: setDatas pads the list with blank entries, getItemViewType sorts
 * each position into a content, gap or footer row, and onBindViewHolder fills the row for that
 * type. The list passed to setDatas is padded to a multiple of three, then topped up when short,
 * so rows stay full. Titles are cut into six-character chunks for two text lines. Taps on the
 * cover, delete or share button go to the listeners set through the setters. isShowArrange and
 * mIsBackground change how content rows are drawn.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import britenex.buddha.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BookRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BookRecyclerAdapter";
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder to pick a row
     * layout.
     */
    public static final int ITEM_TYPE_CONTENT     = 0;
    public static final  int ITEM_TYPE_BOTTOM  = 1;
    public static final  int ITEM_TYPE_GAP = 2;
    public static final  int ITEM_TYPE_FILL = 3;
    private OnItemClickLitener   mOnItemClickLitener;
    private OnBottomClickLitener mOnBottomClickLitener;//底部监听
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;
    private OnItemShareClickLitener mOnItemShareClickLitener;
    private LayoutInflater       mLayoutInflater;
    private final Context        mContext;
    //加载的数据List
    public  List<BookBean>      mDatas;
    /**
     * When true, content rows get a shelf-line image chosen by position % 3, and the footer row
     * gets a white background.
     */
    private boolean mIsBackground;
    /**
     * Number of footer rows added after the content rows; getItemCount, getItemViewType and
     * isBottomView all read it.
     */
    private int                  mBottomCount = 1;
    /**
     * Overwritten by every content holder that onCreateViewHolder makes, so it refers to the most
     * recently created one.
     */
    public ContentViewHolder    mContentViewHolder;
    private BottomViewHolder     mBottomViewHolder;
    /**
     * Shows the delete and share buttons on content rows; it only affects rows bound after it
     * changes.
     */
    public boolean isShowArrange;
    public BookRecyclerAdapter(Context context, boolean isBackground) {
        mIsBackground = isBackground;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<BookBean>();
    }
    /**
     * The items are copied into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter; null gives an empty list.
     */
    public BookRecyclerAdapter(Context context, boolean isBackground, List datas) {
        mIsBackground = isBackground;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mDatas = datas;
        mDatas = new ArrayList<>();
        if (datas != null) mDatas.addAll(datas);
    }

    /**
     * 将一句话拆成几句
     */
    private List getSubstringText(String data) {
        List list = new ArrayList();
        // Chunk count is the length divided by 6, rounded up: a 10-character title gives 2 chunks
        // and a 12-character title also gives 2; an empty string gives 0 and an empty list.
        int i = data.length() % 6 == 0 ? data.length() / 6 : data.length() / 6 + 1;
        int z = 0;
        for (int j = 0; j < i; j++) {
            // The last chunk takes the remainder: for "abcdefghij" the loop yields "abcdef" then
            // "ghij".
            if (j == i - 1) {
                list.add(data.substring(z, data.length()));
            } else {
                list.add(data.substring(z, z + 6));
            }
            z = z + 6;
        }
        return list;
    }

    /**
     * 获取内容Item的个数
     */
    public int getContentItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getItemCount() {
        // Content rows plus the footer row, so 6 books give 7 positions.
        return getContentItemCount() + mBottomCount;
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount() ;
        // The previous index is clamped to 0 for the first position, so position 0 is checked
        // against index 0.
        int prevPosition = position-1;
        if (prevPosition==-1){
            prevPosition = 0;
        }
        // A gap row needs a non-empty list, a previous index that is not the last content index,
        // and an empty title at this position; with 6 items, position 3 with an empty title gives
        // prev 2, which is not 5, so it is a gap.
        if (mDatas!=null&&mDatas.size()!=0&&prevPosition!=contentItemCount-1&&TextUtils.isEmpty(mDatas.get(position).Title)){
            return ITEM_TYPE_GAP;
        }
        // Positions at or past the content count are footer rows while a footer is enabled; every
        // other position is a content row.
        if (mBottomCount != 0 && position >= contentItemCount) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    /**
     * Uses the same test as the footer branch of getItemViewType.
     */
    public boolean isBottomView(int position) {
        int contentItemCount = getContentItemCount();
        return (mBottomCount != 0 && position >= contentItemCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            if (mDatas == null){
                return;
            }
            if (position>=mDatas.size()){
                return;
            }
            final BookBean bookBean = mDatas.get(position);
            // setDatas marks padding entries with _Id -1; their layout is made INVISIBLE, not
            // GONE, so the empty slot still takes up grid space.
            if (bookBean.get_Id()==-1){
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                contentViewHolder.mContentLayout.setVisibility(View.INVISIBLE);
            }else{
                ((ContentViewHolder) holder).mContentLayout.setVisibility(View.VISIBLE);
                // Book types 2 to 7 map to the six cover backgrounds; any other type leaves
                // whatever background the recycled view already had.
                switch (bookBean.ScriptureBookType) {
                    case 2:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type1);
                        break;
                    case 3:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type2);
                        break;
                    case 4:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type3);
                        break;
                    case 5:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type4);
                        break;
                    case 6:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type5);
                        break;
                    case 7:
                        ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type6);
                        break;
                }

                if (isShowArrange) {
                    ((ContentViewHolder)holder).meBookDelete.setVisibility(View.VISIBLE);
                    ((ContentViewHolder)holder).meBookShare.setVisibility(View.VISIBLE);
                } else {
                    ((ContentViewHolder)holder).meBookDelete.setVisibility(View.GONE);
                    ((ContentViewHolder)holder).meBookShare.setVisibility(View.GONE);
                }
                // Only the first two chunks are shown: a one-chunk title hides the second line,
                // and a 14-character title gives three chunks, of which the last is not shown.
                List substring = getSubstringText(bookBean.Title);
                if (substring.size() == 1) {
                    ((ContentViewHolder)holder).tv1.setText((String) substring.get(0));
                    ((ContentViewHolder)holder).tv1.setVisibility(View.VISIBLE);
                    ((ContentViewHolder)holder).tv2.setVisibility(View.GONE);
                } else {
                    ((ContentViewHolder)holder).tv1.setText((String) substring.get(0));
                    ((ContentViewHolder)holder).tv2.setText((String) substring.get(1));
                    ((ContentViewHolder)holder).tv1.setVisibility(View.VISIBLE);
                    ((ContentViewHolder)holder).tv2.setVisibility(View.VISIBLE);
                }

                ((ContentViewHolder)holder).meBookDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete listener receives the book's ScriptureBookId, not its adapter
                        // position.
                        mOnItemDeleteClickLitener.onItemDeleteClick(bookBean.ScriptureBookId);
                    }
                });
                ((ContentViewHolder)holder).meBookShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemShareClickLitener.onItemShareClick(bookBean, bookBean.Title, bookBean.ScriptureBookId);
                    }
                });


                // The cover tap handler is only attached when a listener was set before this row
                // was bound.
                if (mOnItemClickLitener != null) {
                    ((ContentViewHolder)holder).book.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the tap happens, not captured at bind
                            // time, so it follows later moves of the row.
                            int pos = holder.getLayoutPosition();
                            LogUtil.getInstance().log(TAG, "onClick: " + bookBean.Url);
                            mOnItemClickLitener
                                    .onItemClick(((ContentViewHolder)holder).book, pos, bookBean.Title, bookBean.Url, bookBean.ScriptureBookId, bookBean.IsDown);
                        }
                    });
                }
            }

            if (mIsBackground) {
                // The shelf-line image repeats every three positions, so each row of three books
                // can share one image choice.
                switch (position % 3) {
                    case 0:
                        ((ContentViewHolder)holder).meStoreLine.setImageResource(
                                R.drawable.book_store_1);
                        break;
                    case 1:
                        ((ContentViewHolder)holder).meStoreLine.setImageResource(
                                R.drawable.book_store_2);
                        break;
                    case 2:
                        ((ContentViewHolder)holder).meStoreLine.setImageResource(
                                R.drawable.book_store_3);
                        break;
                }
            }

        } else if (holder instanceof BottomViewHolder) {
            if (mIsBackground) {
                ((BottomViewHolder) holder).mBookBotton.setBackgroundResource(R.color.white);
            }
            // The bottom listener fires each time the footer row is bound, not when it is tapped.
            if (null != mOnBottomClickLitener) {
                mOnBottomClickLitener.onBottomClick();
            }
        } else if (holder instanceof GapViewHolder) {
            if (mIsBackground) {
                switch (position % 3) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code gets its own layout; only content holders are stored in
        // mContentViewHolder.
        if (viewType == ITEM_TYPE_CONTENT) {
            mContentViewHolder = new ContentViewHolder(
                    mLayoutInflater.inflate(R.layout.item_recycler_layout, parent, false));
            return mContentViewHolder;
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            mBottomViewHolder = new BottomViewHolder(
                    mLayoutInflater.inflate(R.layout.recyclerview_down, parent, false));
            return mBottomViewHolder;
        } else if (viewType == ITEM_TYPE_GAP){
            return new GapViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_gap,parent,false));
        }
        return null;
    }

    /**
     * The list is cleared and refilled, but no notify call is made here, so callers must refresh
     * the RecyclerView themselves.
     */
    public void setDatas(List<BookBean> datas) {
        if (datas == null){
            return;
        }
        mDatas.clear();

        // Remainder of the count divided by three; for 4 books it is 1, so 3 - 1 = 2 placeholders
        // are added, giving 6.
        int size = datas.size()%3;

        if (size ==0){
            mDatas.addAll(datas);
        }else{
            for (int i=0;i<3-size;i++){
                BookBean bookBean = new BookBean();
                bookBean.setTitle("    ");
                bookBean.set_Id(-1);
                // Placeholders are appended to the caller's list itself before it is copied into
                // mDatas.
                datas.add(bookBean);
            }

            mDatas.addAll(datas);
        }
        // Below 15 entries, 15 default BookBean objects are appended: 4 books become 6 after
        // padding and then 21 in total.
        if (mDatas.size()<15){
            for (int i=0;i<15;i++){
                mDatas.add(new BookBean());
            }
        }


    }

    public static class GapViewHolder extends RecyclerView.ViewHolder {
         RelativeLayout bg;
        public GapViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.item_bg);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView mBookBotton;

        public BottomViewHolder(View itemView) {
            super(itemView);
            mBookBotton = itemView.findViewById(R.id.book_botton);
        }
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter; fields map to views in
     * item_recycler_layout.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2;
        LinearLayout bg;
        ImageView book;
        ImageView meBookDelete;
        ImageView meBookShare;
        ImageView meStoreLine;
        RelativeLayout mContentLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.item_txt1);
            tv2 = itemView.findViewById(R.id.item_txt2);
            bg = itemView.findViewById(R.id.item_bg);
            book = itemView.findViewById(R.id.item_book);
            meBookDelete = itemView.findViewById(R.id.me_book_delete);
            meBookShare = itemView.findViewById(R.id.me_book_share);
            meStoreLine = itemView.findViewById(R.id.me_book_store_line);
            mContentLayout = itemView.findViewById(R.id.book_content_layout);
        }
    }

    /**
     * Called with the cover view, the tapped position, the book's title and Url, its
     * ScriptureBookId as the second int, and its IsDown value.
     */
    public interface OnItemClickLitener {
         void onItemClick(View view, int position, String Title, String Url, int Position,
                         int isDown);
    }
    public interface OnItemDeleteClickLitener{
        void onItemDeleteClick(int bookId);
    }
    public interface OnItemShareClickLitener{
        void onItemShareClick(BookBean book, String title, int content);
    }
    public interface OnBottomClickLitener{
        public void onBottomClick();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) {
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }
    public void setOnItemShareClickLitener(OnItemShareClickLitener mOnItemShareClickLitener) {
        this.mOnItemShareClickLitener = mOnItemShareClickLitener;
    }
    public void setOnBottomClickLitener(OnBottomClickLitener onBottomClickLitener) {
        mOnBottomClickLitener = onBottomClickLitener;
    }


}
