/*
 * Shows a paged list of recommended books and opens a detail screen when an item is tapped.
 * onCreate inflates the layout, binds the views, registers for events, adjusts the title bar and
 * then starts the first page fetch. Each page is fetched off the main thread by GetBookRecommend,
 * and its items are appended to the shared bookBeans list, which is then pushed whole to the
 * adapter. A load-more gesture advances pageIndex and starts the next fetch unless one is still
 * running, and an empty or failed page rolls pageIndex back. onDestroy unbinds, unregisters and
 * cancels the pending task.
 */
package britenex.buddha.book.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookSheetAdapter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ActivityUtil;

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

public class BookSheetActivity extends BaseActivity {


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
    RecyclerView mRecyclerView;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.first_book_img)
    ImageView firstBookImg;
    @Bind(R.id.first_book_read)
    TextView firstBookRead;
    @Bind(R.id.first_book_title)
    TextView firstBookTitle;
    @Bind(R.id.first_book_author)
    TextView firstBookAuthor;
    @Bind(R.id.second_book_img)
    ImageView secondBookImg;
    @Bind(R.id.second_book_read)
    TextView secondBookRead;
    @Bind(R.id.second_book_title)
    TextView secondBookTitle;
    @Bind(R.id.second_book_author)
    TextView secondBookAuthor;
    @Bind(R.id.third_book_img)
    ImageView thirdBookImg;
    @Bind(R.id.third_book_read)
    TextView thirdBookRead;
    @Bind(R.id.third_book_title)
    TextView thirdBookTitle;
    @Bind(R.id.third_book_author)
    TextView thirdBookAuthor;
    @Bind(R.id.title_img3)
    ImageView titleImg3;
    @Bind(R.id.first_layout)
    LinearLayout firstLayout;
    @Bind(R.id.second_layout)
    LinearLayout secondLayout;
    @Bind(R.id.third_layout)
    LinearLayout thirdLayout;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * One-based number of the page most recently requested; load-more increments it and an empty
     * result undoes the increment.
     */
    private int pageIndex=1;
    private int pageSize=10;

    private BookSheetAdapter bookSheetAdapter;
    /**
     * All items loaded so far across pages; each page is appended and the adapter is refreshed
     * with the full list.
     */
    private List<BookBean> bookBeans;
    /**
     * Latest fetch task. Load-more uses it to tell whether a request is still in flight, and
     * onDestroy uses it to cancel.
     */
    private AsyncTask<Integer, Void, List<BookBean>> getBookRecommend;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_sheet_list);
        // Binding has to come before initView and initData, which read the bound fields.
        ButterKnife.bind(this);
        // Registration needs the @Subscribe method below and is undone in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown errors are passed to ExCatch.handle; a throw here skips the remaining steps in
        // the block.
        try{
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (getBookRecommend != null){
                // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a late
                // result does not touch views after they have been unbound.
                getBookRecommend.cancel(true);
                getBookRecommend = null;
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }


    private void initData() {
        bookBeans = new ArrayList<>();
        // The adapter reports the tapped position and item; openBookDetail treats the item as a
        // BookBean.
        bookSheetAdapter = new BookSheetAdapter(this, (position, item) -> {
            openBookDetail(position, item);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(bookSheetAdapter);
        // First request is page 1 with 10 items, run on a newly created cached thread pool.
        getBookRecommend = new GetBookRecommend().executeOnExecutor(Executors.newCachedThreadPool(),pageIndex,pageSize);
        // Pull-to-refresh is switched off, so only the load-more gesture triggers fetches.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               // While the previous fetch is pending or running, the gesture only closes the
               // footer and leaves pageIndex unchanged, so no page is requested twice.
               if (getBookRecommend != null && getBookRecommend.getStatus() != AsyncTask.Status.FINISHED) {
                   smartRefresh.finishLoadMore(500);
                   return;
               }
               // For example, after page 1 has loaded, a pull sets pageIndex to 2 and requests
               // page 2 with size 10.
               pageIndex ++;
               getBookRecommend = new GetBookRecommend().executeOnExecutor(Executors.newCachedThreadPool(),pageIndex,pageSize);
               // The footer closes after 500 ms whether or not the new page has arrived.
               smartRefresh.finishLoadMore(500);
            }
        });
    }
    private void initView() {
        // Sets the screen title and hides the two title images, the title text button and the
        // title view.
        mTitleName.setText(getString(R.string.book_recommend_theme));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }
    @Subscribe
    public void onEventMainThread(EventBusMessage evenBusMessage) {
        try{
            // The message type is read inside try so that any exception goes to ExCatch instead of
            // crashing the main thread.
            evenBusMessage.getType();
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }



    /**
     * Back and title name both close the screen; the other listed ids reach the switch without a
     * matching case.
     */
    @OnClick({R.id.title_back, R.id.title_text1, R.id.title_name, R.id.first_layout, R.id.second_layout, R.id.third_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;

        }
    }
    private void openBookDetail(int position, Object item) {
        // The cast fails with ClassCastException if the adapter passes anything other than a
        // BookBean.
        BookBean bean = (BookBean)item;
        Bundle bundle = new Bundle();
        // The bean is passed under the key "book_bean", which the detail screen must read with the
        // same key.
        bundle.putSerializable("book_bean",bean);
        ActivityUtil.startActivityWithBundle(this, BookDetailNewActivity.class,bundle);

    }
    private class GetBookRecommend extends AsyncTask<Integer, Void, List<BookBean>> {
        /**
         * Remembers the requested page so onPostExecute can roll pageIndex back to the page before
         * it.
         */
        private int page;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(Integer... param ) {
            // param[0] is the page number and param[1] is the page size, in the order the
            // executeOnExecutor calls pass them.
            page = param[0];
            try{
                DataHandle<List<BookBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                AppCallPost url = AppCallPost.getBookListByType(-1,param[0],param[1]);
                // The TypeToken keeps the generic List<BookBean> type so the response can be
                // turned into that list.
                Type type = new TypeToken<List<BookBean>>() {}.getType();
                dataHandle = dataHandle.appCallPost(url,type);
                List<BookBean> bookBeans =  dataHandle.getResult();
                return bookBeans;
            }catch (Exception e){
                ExCatch.handle(e);
                // Null marks a failed request; onPostExecute rolls back the page just as it does
                // for an empty one.
                return null;
            }
        }
        @Override
        protected void onPostExecute(List<BookBean> bookBeans) {
            super.onPostExecute(bookBeans);
            if (bookBeans == null || bookBeans.isEmpty()) {
                // For example, if page 3 comes back empty, pageIndex becomes 2, so the next pull
                // requests page 3 again.
                pageIndex = page - 1;
            }
            try{
                // On a failed request bookBeans is null, so addAll throws and the catch hands the
                // error to ExCatch, leaving the list and placeholder as they were.
                BookSheetActivity.this.bookBeans.addAll(bookBeans);
                // The choice depends on the accumulated total, so a later empty page keeps the
                // earlier items visible; the placeholder appears only when nothing has been
                // loaded.
                if (BookSheetActivity.this.bookBeans.size() > 0){
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    bookSheetAdapter.refreshData(BookSheetActivity.this.bookBeans);
                }else {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                ExCatch.handle(e);

            }
        }
    }

}
