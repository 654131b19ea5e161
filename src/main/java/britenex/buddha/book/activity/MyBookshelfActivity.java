/*
 * Shows the user's bookshelf as a three-column grid that loads page by page from the server.
 * initData creates the adapter and starts a ListDown task for page 1. Each load-more from the
 * SmartRefreshLayout raises pageIndex and starts another task, and each result is appended to
 * bookBeanList before the adapter is refreshed with the whole list. Removing a book goes through a
 * confirmation dialog and a RemoveFromBookShelf task. A successful removal, or an EventBusMessage
 * of type 379, 435 or 436, restarts loading from page 1, and the title text toggles edit mode on
 * the adapter.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.MyBookshelfAdapter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的书架
 */
public class MyBookshelfActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private MyBookshelfAdapter myBookshelfAdapter;
    /**
     * 1-based page number sent with each load. Load-more raises it and reloadFromFirstPage resets
     * it to 1.
     */
    private int pageIndex = 1;//索引页
    private int pageSize = 20;//每页数量
    /**
     * Holds every page loaded so far, in load order. ListDown appends to it, and the adapter is
     * always given the whole list.
     */
    private List<BookBean> bookBeanList;
    /**
     * The most recent list load, kept so onDestroy and reloadFromFirstPage can cancel it.
     */
    private AsyncTask listDown;
    private AsyncTask<String, Void, Boolean> removeFromBookShelf;
    private boolean editMode = false;//编辑模式 true编辑 false 不可编辑
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookshelf);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the tasks keeps their onPostExecute from running after the activity is
        // destroyed, where it would update views of a finished screen.
        if (listDown != null) {
            listDown.cancel(true);
            listDown = null;
        }
        if (removeFromBookShelf != null) {
            removeFromBookShelf.cancel(true);
            removeFromBookShelf = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        //刷新数据
        int type = eventBusMessage.getType();
        // Any of these three message types reloads the shelf; other types are ignored.
        if (type == 379 || type == 435 || type == 436) {
            reloadFromFirstPage();
        }
    }

    /** Cancels a load still running and loads the shelf again from page 1. */
    private void reloadFromFirstPage() {
        // A cancelled AsyncTask never reaches onPostExecute, so the load-more footer that callback
        // would have closed is finished here instead.
        if (listDown != null) {
            listDown.cancel(true);
            smartRefresh.finishLoadMore(0);
        }
        pageIndex = 1;
        // Cleared before the new load because onPostExecute appends to the list rather than
        // replacing it.
        bookBeanList.clear();
        listDown = new ListDown().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{pageIndex, pageSize});
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1://编辑
                // Each tap flips edit mode, switches the label between edit and cancel, and passes
                // the new state to the adapter.
                if (editMode) {
                    editMode = false;
                    titleText1.setText(getString(R.string.edit));
                } else {
                    editMode = true;
                    titleText1.setText(getString(R.string.cancel));
                }
                myBookshelfAdapter.edit(editMode);
                break;
            default:
                break;
        }
    }

    public void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName.setText(getString(R.string.shujia));
        titleText1.setText(getString(R.string.edit));
        titleText1.setTextColor(Color.parseColor("#777777"));

    }

    public void initData() {
        bookBeanList = new ArrayList<>();
        // onClicked opens the detail screen with the bean passed as the serializable extra
        // book_bean. onClicked1 asks before removing the book from the shelf, and onClicked2 does
        // nothing.
        myBookshelfAdapter = new MyBookshelfAdapter(MyBookshelfActivity.this, new OnItemClickListen() {
            @Override
            public void onClicked(int position, Object t) {
                //经书详情
                BookBean bookBean = (BookBean) t;
                Bundle bundle = new Bundle();
                bundle.putSerializable("book_bean", bookBean);
                ActivityUtil.startActivityWithBundle(MyBookshelfActivity.this, BookDetailNewActivity.class, bundle);
            }

            @Override
            public void onClicked1(int position, Object t) {

                //把经书从书架中删除
                String bookId = String.valueOf(((BookBean) t).getScriptureBookId());
                new DialogUtil(MyBookshelfActivity.this,
                        getString(R.string.remove_bookshelf),
                        getString(R.string.cancel),
                        getString(R.string.remove),
                        new OnItemDialog() {
                            @Override
                            public void onClick1(Dialog dialog) {
                                dialog.dismiss();
                            }

                            // Only the remove button starts a RemoveFromBookShelf task with the
                            // book id; the dialog closes in either case.
                            @Override
                            public void onClick2(Dialog dialog) {
                                //把经书从书架中删除
                                removeFromBookShelf =
                                        new RemoveFromBookShelf().executeOnExecutor
                                                (Executors.newCachedThreadPool(), bookId);
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onClicked2(int position, Object t) {

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(myBookshelfAdapter);
        // Pull-to-refresh is off, so new data comes only from load-more at the bottom or from a
        // reload triggered by an event or a removal.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With 20 per page, the first load-more asks for page 2, and its items are
                // appended after the first 20, giving up to 40 entries.
                pageIndex++;
                listDown = new ListDown().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{pageIndex, pageSize});
            }
        });
        listDown = new ListDown().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{pageIndex, pageSize});
    }

    //加载 数据
    private class ListDown extends AsyncTask<Integer, Void, List<BookBean>> {
        /**
         * integers[0] is the page index and integers[1] the page size. The server result is parsed
         * as a list of BookBean, and any exception is passed to ExCatch and yields null.
         */
        @Override
        protected List<BookBean> doInBackground(Integer... integers) {
            try {
                Type type = new TypeToken<List<BookBean>>() {
                }.getType();
                List<BookBean> list = new ArrayList<>();
                DataHandle<List<BookBean>> userDataHandle = new DataHandle<>(list);
                AppCallPost post = AppCallPost.getBookListStore(integers[0], integers[1]);
                list = (List<BookBean>) userDataHandle.appCallPost(post, type).getResult();
                return list;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> list) {
            super.onPostExecute(list);
            // The footer is closed before the list is touched, so it stops spinning even when
            // handling the result throws.
            smartRefresh.finishLoadMore(0);
            try {
                // A null result makes addAll throw; the catch passes it to ExCatch and both
                // layouts stay as they were. An empty page adds nothing: if the list is still
                // empty the no-data layout is shown, otherwise the grid stays and is refreshed
                // with the same items.
                bookBeanList.addAll(list);
                if (bookBeanList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    myBookshelfAdapter.refreshData(bookBeanList);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    //从书架移除
    private class RemoveFromBookShelf extends AsyncTask<String, Void, Boolean> {
        /**
         * Returns the server's Boolean for the removal, or null after an exception.
         */
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                Type type = new TypeToken<Boolean>() {
                }.getType();
                boolean result = false;
                DataHandle<Boolean> bookHandle = new DataHandle<>(result);
                AppCallPost post = AppCallPost.RemoveFromBookShelf(strings[0]);
                result = (Boolean) bookHandle.appCallPost(post, type).getResult();
                return result;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // A null result fails on unboxing and goes to ExCatch without a toast. On success
                // the shelf reloads from page 1, so the grid reflects the removal.
                if (aBoolean) {
                    Toast.makeText(MyBookshelfActivity.this, "成功移出选中的经书", Toast.LENGTH_SHORT).show();
                    reloadFromFirstPage();
                } else {
                    Toast.makeText(MyBookshelfActivity.this, "失败移出选中的经书", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
