/*
 * Shows the recently read books from the local database in a grid and lets the user delete some of
 * them. onCreate binds the views, then loads the books off the main thread with GetBookReadCache.
 * Its result refills mBeanList, updates the count line or the empty tip, and clears every
 * selection. In edit mode the select-all toggle and the delete button work on the isSelect flag of
 * each bean, and confirming the dialog deletes the marked books and starts the same load again.
 * EventBus messages adjust the read count and shelf state of beans already in the list.
 */
package britenex.buddha.book.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookRecentlyActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.recyckerview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.book_recently_num)
    TextView mRecentlyNumTv;
    @Bind(R.id.delete_layout)
    RelativeLayout mDeleteLayout;
    @Bind(R.id.selector_delete)
    ImageView mSelectorDelete;
    private BookDao mBookDao;
    /**
     * Created once and refilled in place by each load; the same object is handed to the adapter,
     * and selection, read counts and shelf state all live on its beans.
     */
    private List<BookBean> mBeanList = new ArrayList<>();
    private BookGridAdapter mBookGridAdapter;
    private AsyncTask<String, Void, List<BookBean>> mGetBookCache;
    /**
     * True while the delete bar is shown; only a title_text1 click flips it.
     */
    private boolean isEditing = false;
    private DialogUtil dialogUtil;

    private void initView() {
        mTitleName.setText(getString(R.string.book_read_recently));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.edit));
        mTitleText1.setTextColor(Color.parseColor("#777777"));
        mRecentlyNumTv.setVisibility(View.GONE);
    }

    private void initData() {
        mBookDao = new BookDao(this);
        mBookGridAdapter = new BookGridAdapter(this, mBeanList, false, false);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.initRecyclerView(mRecyclerView, mBookGridAdapter, manage.getLayoutManager(1));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        if (mBookDao != null)
            mGetBookCache = new GetBookReadCache().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
        // Starts with select-all off, matching the cleared flags that each load sets.
        mSelectorDelete.setSelected(false);
    }

    private void initEvent() {
        // Tapping a book opens it through jumpToBookItem; this needs mBookGridAdapter, so initData
        // must have run first.
        mBookGridAdapter.setOnItemClickListener((view, entity, position) -> jumpToBookItem(view, entity, position));
    }

    private class GetBookReadCache extends AsyncTask<String, Void, List<BookBean>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... strings) {
            try {
                // The same 200 is passed to deleteBook in cleanBookDialog; keep the two in step.
                return mBookDao.queryBooks(200);
            } catch (Exception e) {
                ExCatch.handle(e);
                // A failed query yields null, which onPostExecute treats like an empty result.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<BookBean> bookBeans) {
            super.onPostExecute(bookBeans);
            try {
                // onDestroy unbinds the views and sets them to null, so a load finishing after
                // that stops here instead of touching them.
                if (mRecyclerView == null)
                    return;
                // Cleared even when the new result is empty, so deleted books disappear from the
                // grid.
                mBeanList.clear();
                if (bookBeans != null && bookBeans.size() > 0) {
                    mBeanList.addAll(bookBeans);
                    mRecentlyNumTv.setVisibility(View.VISIBLE);
                    // The count line shows the number of loaded books; for example, a query
                    // returning 3 beans puts 3 into the string's format slot.
                    mRecentlyNumTv.setText(String.format(getString(R.string.book_recently_read_history), bookBeans == null ? 0 : bookBeans.size()));
                } else {
                    mEmptyLayout.showEmpty(R.string.book_read_recently_no);
                    mRecentlyNumTv.setVisibility(View.GONE);
                }
                // Every bean starts unselected after a load, so a book marked before a delete is
                // not still marked in the refreshed list.
                for(BookBean bean : mBeanList){
                    bean.setIsSelect(0);
                }
                mSelectorDelete.setSelected(false);
                mBookGridAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private void jumpToBookItem(View view, Object entity, int position) {
        // Assumes the adapter hands back a BookBean; any other entity raises ClassCastException
        // here.
        BookBean bookBean = (BookBean) entity;
        BookJumpUtils bookJumpUtils = new BookJumpUtils(this);
        bookJumpUtils.jumpToBook(bookBean.getTypeId(), bookBean, bookBean.getUrl());
    }

    //db获取的书是否已加到书架信息
    private void updateBookResouce(int scriptureBookId, int isInTempleState) {
        // Only the first bean with the given scriptureBookId is changed, and no adapter refresh is
        // asked for here; an id not in the list is ignored.
        try {
            for (int i = 0; i < mBeanList.size(); i++) {
                if (scriptureBookId == mBeanList.get(i).getScriptureBookId()) {
                    mBeanList.get(i).setIsInTemple(isInTempleState);
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    @OnClick({R.id.title_back, R.id.selector_delete, R.id.delete_book, R.id.title_text1, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                if (!isEditing) {
                    isEditing = true;
                    mTitleText1.setText(getString(R.string.cancel));
                    mDeleteLayout.setVisibility(View.VISIBLE);
                } else {
                    isEditing = false;
                    mTitleText1.setText(getString(R.string.edit));
                    mDeleteLayout.setVisibility(View.GONE);
                }
                // Leaving edit mode does not clear the isSelect flags; they are reset only by the
                // select-all toggle or the next load.
                mBookGridAdapter.edit(isEditing);
                break;
            case R.id.selector_delete:
                // The selector's own selected state decides the direction: when it is off, every
                // bean gets isSelect 1 and the selector turns on, and a second tap sets them all
                // back to 0.
                if (mSelectorDelete.isSelected()) {
                    mSelectorDelete.setSelected(false);
                    for (BookBean bean : mBeanList) {
                        bean.setIsSelect(0);
                    }
                } else {
                    mSelectorDelete.setSelected(true);
                    for (BookBean bean : mBeanList) {
                        bean.setIsSelect(1);
                    }
                }
                mBookGridAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_book:
                // Counts the beans marked 1: with 2 of 5 marked, count is 2 and the confirm dialog
                // opens, while with none marked the user only sees a toast.
                int count = 0;
                for (BookBean bean : mBeanList) {
                    if (bean.getIsSelect() == 1)
                        count++;
                }
                if(count > 0){
                    cleanBookDialog();
                }else {
                    Toast.makeText(BookRecentlyActivity.this, getString(R.string.delete_book_tip), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void cleanBookDialog() {
        //确定清空
        dialogUtil = new DialogUtil(this, getString(R.string.clean_read), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
            @Override
            public void onClick1(Dialog Dialog) {
                Dialog.dismiss();
            }
            @Override
            public void onClick2(Dialog Dialog) {
                try {
                    if (mBookDao != null) {
                        // Each marked book is deleted one by one inside this handler; an exception
                        // from deleteBook skips the remaining deletions, the dismiss and the
                        // reload, and goes to ExCatch.
                        for (BookBean bean : mBeanList) {
                            if (bean.getIsSelect() == 1) {
                                mBookDao.deleteBook(200, bean.getScriptureBookId());
                            }
                        }
                        Dialog.dismiss();
                        // Reloading from the database redraws the grid and resets every selection,
                        // so the deleted books are gone from mBeanList.
                        mGetBookCache = new GetBookReadCache().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which requires every view, and binding
        // must come before initView and initData, which use the bound fields.
        setContentView(R.layout.acitivity_book_recently);
        ButterKnife.bind(this);
        // This registration is undone in onDestroy, so events reach this activity only while it
        // exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // initEvent runs last because it uses the adapter created in initData.
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields; a GetBookReadCache finishing afterwards sees
        // mRecyclerView as null and returns.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            switch (eventBusMessage.getType()) {
                case 262:
                    // Here the content must be an Integer book id; the first matching bean's
                    // totalRead goes up by one, for example from 4 to 5, and the grid is
                    // refreshed.
                    int bookScriptureBookId = (Integer) eventBusMessage.getContent();
                    for (int i = 0; i < mBeanList.size(); i++) {
                        BookBean bookBean = mBeanList.get(i);
                        if (bookBean.getScriptureBookId() == bookScriptureBookId) {
                            bookBean.setTotalRead(bookBean.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case 189:
                    BookBean beanBookAdd = (BookBean) eventBusMessage.getContent();
                    // Sets the matching bean's isInTemple to 1; type 264 below sets it back to 0.
                    updateBookResouce(beanBookAdd.getScriptureBookId(), 1);
                    break;
                case 264:
                    BookBean beanBookDel = (BookBean) eventBusMessage.getContent();
                    updateBookResouce(beanBookDel.getScriptureBookId(), 0);
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
