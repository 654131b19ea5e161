/*
 * Shows the user's bookshelf as a paged list in edit mode, with actions to delete selected books,
 * clear the whole shelf or leave the screen. onCreate binds the views, restyles the title bar,
 * then starts the first ListDown for page 1. Each ListDown fetches one page in the background and,
 * on the main thread, appends it to bookBeanList and refreshes the adapter with the whole list.
 * Tapping the title builds a DialogUtil whose second button starts ClearBookshelf, which on
 * success shows a toast, finishes the activity and posts an EventBus message. onDestroy cancels
 * whichever task each field still references.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.MyBookshelfEditAdapter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MyBookshelfEditActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.title_img1)
    ImageView titleImg1;

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind (R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.remove_sheet)
    TextView removeSheet;


    private MyBookshelfEditAdapter myBookshelfEditAdapter;
    /**
     * Accumulates every page loaded so far. ListDown appends to it and the adapter is always
     * refreshed with the whole list, so it grows across pages and is never cleared here.
     */
    private List<BookBean> bookBeanList;
    /**
     * Holds only the most recently started page task, because each load-more overwrites it, and
     * onDestroy cancels just the task referenced here.
     */
    private AsyncTask listDown;
    /**
     * Page number of the last page requested, starting at 1. It is incremented before each
     * load-more request, so the second request asks for page 2 with size 20.
     */
    private int pageIndex = 1;
    private int pageSize  = 20;

    private DialogUtil  dialogUtil;
    private AsyncTask   clearBookshelf;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookshelf_edit);
        // Binding must come after setContentView and before initView and initData, since both
        // dereference the @Bind fields, which stay null until bound.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void clearBookshelf() {
        // Only the second callback reaches the server. The first one just dismisses the dialog.
        dialogUtil = new DialogUtil(this, getString(R.string.clear_all_bookshelf), getString(R.string.cancel), getString(R.string.remove), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                // A fresh cached thread pool runs the task outside AsyncTask's shared serial
                // executor.
                clearBookshelf = new ClearBookshelf().executeOnExecutor(Executors.newCachedThreadPool());
                dialog.dismiss();
            }
        });
    }

    public void initData() {
        bookBeanList = new ArrayList<BookBean>();
        // Row clicks do nothing on this screen.
        myBookshelfEditAdapter = new MyBookshelfEditAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myBookshelfEditAdapter);

        // Pull-to-refresh is off, so the only gesture is load-more at the bottom, which appends
        // the next page.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incrementing before the request makes it ask for the next page. After the
                // initial load, pageIndex goes from 1 to 2.
                pageIndex++;
                listDown = new ListDown().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                // Ends the loading indicator after a 100 ms delay, whether or not the page task
                // has returned.
                smartRefresh.finishLoadMore(100);
            }
        });

        // Initial request for page 1 with pageSize items.
        listDown = new ListDown().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }

    public void initView() {
        // Hides the back and icon views. titleName then works as the clear-all button and
        // titleText1 as cancel, matching the ids handled in onViewClicked.
        titleBack.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName.setText(getString(R.string.clear_all));
        titleText1.setText(getString(R.string.cancel));
        titleName.setTextColor(Color.parseColor("#575757"));
        titleText1.setTextColor(Color.parseColor("#575757"));
        titleText1.setTextSize(16);
        titleName.setTextSize(16);

    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask runs onCancelled
        // instead of onPostExecute, so the destroyed activity's views are not touched afterwards.
        if (clearBookshelf != null) {
            clearBookshelf.cancel(true);
            clearBookshelf = null;
        }
        if (listDown != null) {
            listDown.cancel(true);
            listDown = null;
        }
    }

    @OnClick({R.id.title_name, R.id.title_text1, R.id.remove_sheet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_name:
                //清空书架
                clearBookshelf();
                break;
            case R.id.remove_sheet:
                //删除书籍
                myBookshelfEditAdapter.removeSheet();
                break;
            case R.id.title_text1:
                //取消退出
                finish();
                break;
        }
    }

    private class ClearBookshelf extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                AppCallPost json = AppCallPost.ClearBookshelf();
                // DataHandle is seeded with false. The anonymous TypeToken subclass carries the
                // Boolean type so the response can be parsed into it.
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                dataHandle = dataHandle.appCallPost(json, new TypeToken<Boolean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Reached only when the request threw, after the exception has gone to ExCatch.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // finish() does not stop this method, so the EventBus post after it still runs.
                if (result) {
                    Toast.makeText(MyBookshelfEditActivity.this, "清空书架成功", Toast.LENGTH_SHORT).show();
                    finish();
                    EventBus.getDefault().post(new EventBusMessage(379));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private class ListDown extends AsyncTask<Integer, Void, List<BookBean>> {

        @Override
        protected List<BookBean> doInBackground(Integer... integers) {
            try {
                // integers[0] is the page index and integers[1] the page size, in the order passed
                // to executeOnExecutor.
                AppCallPost             json       = AppCallPost.getBookListStore(integers[0], integers[1]);
                // The TypeToken keeps the generic List<BookBean> type so the response can be
                // parsed into book objects.
                DataHandle<List<BookBean>> dataHandle = new DataHandle<>(new ArrayList<BookBean>());
                dataHandle = dataHandle.appCallPost(json, new TypeToken<List<BookBean>>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> result) {
            super.onPostExecute(result);
            try {
                bookBeanList.addAll(result);
                // The test is on the accumulated list, not the new page. If page 1 returned 20
                // books and page 2 returns none, the list stays visible, and the empty layout
                // appears only when nothing has been loaded on any page.
                if (bookBeanList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    removeSheet.setVisibility(View.VISIBLE);
                    // Selection is reset only for the books of the newly loaded page, so books
                    // already selected on earlier pages stay selected.
                    for (int i = 0; i < result.size(); i++) {
                        result.get(i).setIsSelect(0);
                    }
                    // The adapter gets the full accumulated list, not just the new page.
                    myBookshelfEditAdapter.refreshData(bookBeanList);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                    removeSheet.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
