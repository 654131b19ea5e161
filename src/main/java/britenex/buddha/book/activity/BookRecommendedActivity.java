/*
 * Shows a paged list of books fetched from the server and loads more as the user reaches the end.
 * initData requests page 1 with GetBookRecommend, and each load-more raises pageIndex and requests
 * the next page. Every non-empty result is appended to bookBeans, and the whole accumulated list
 * is handed to the adapter. pageIndex is shared between the listener and the task, since an empty
 * or failed page lowers it again. Tapping a row opens BookDetailNewActivity with the chosen book.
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

public class BookRecommendedActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_img3)
    ImageView titleImg3;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds every page received so far; it only grows.
     */
    private List<BookBean> bookBeans;
    private BookSheetAdapter bookSheetAdapter;
    private AsyncTask<Integer, Void, List<BookBean>> getBookRecommend;
    /**
     * Number of the last page asked for; it starts at 1, and each request asks for pageSize books,
     * here 10.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private void initData() {
        bookBeans = new ArrayList<>();
        bookSheetAdapter = new BookSheetAdapter(this, (position, entity) -> {
            openBookDetail(position, entity);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bookSheetAdapter);
        // Pull-to-refresh is off, so pages are only ever appended and never reloaded from page 1.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances before the request and is rolled back if the request
                // fails, so the next load-more asks for the same page again.
                pageIndex++;
                getBookRecommend = new GetBookRecommend().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                // Closes the load-more footer after 500 ms, whether or not the request has
                // finished by then.
                smartRefresh.finishLoadMore(500);
            }
        });
        getBookRecommend = new GetBookRecommend().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }

    private void initView() {
        // getTitleText and getBookType are protected, so a subclass overriding them changes the
        // heading and the list type asked for, while paging and display stay as they are here.
        titleName.setText(getTitleText());
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    protected String getTitleText() {
        return getString(R.string.book_recommend);
    }

    /** The list asked of the server: type 1, the recommended books. */
    protected int getBookType() {
        return 1;
    }

    private void openBookDetail(int position, Object entity) {
        // Expects the adapter to pass a BookBean; it goes into the bundle under book_bean, so
        // BookBean must be Serializable.
        BookBean bookBean = (BookBean) entity;
        Bundle bundle = new Bundle();
        bundle.putSerializable("book_bean", bookBean);
        ActivityUtil.startActivityWithBundle(this, BookDetailNewActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_recommended);
        // Binding must come before initView and initData, which use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest request is kept in getBookRecommend, so only it is cancelled; a
        // cancelled AsyncTask skips onPostExecute.
        if (getBookRecommend != null) {
            getBookRecommend.cancel(true);
            getBookRecommend = null;
        }
    }


    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    private class GetBookRecommend extends AsyncTask<Integer, Void, List<BookBean>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(Integer... ints) {
            try {
                // ints[0] is the page number and ints[1] the page size, in the order passed to
                // executeOnExecutor.
                AppCallPost url = AppCallPost.getBookListByType(getBookType(), ints[0], ints[1]);
                // The TypeToken carries the full List<BookBean> type so the response can be read
                // as a list of beans.
                Type type = new TypeToken<List<BookBean>>() {
                }.getType();
                return (List<BookBean>) new DataHandle<>(new ArrayList<BookBean>()).appCallPost(url, type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                // Any failure yields null, which onPostExecute treats as an empty page.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<BookBean> bookBeans) {
            super.onPostExecute(bookBeans);
            try {
                if (bookBeans != null) {
                    BookRecommendedActivity.this.bookBeans.addAll(bookBeans);
                    // The adapter always receives the whole accumulated list, not just the new
                    // page.
                    if (BookRecommendedActivity.this.bookBeans.size() > 0) {
                        bookSheetAdapter.refreshData(BookRecommendedActivity.this.bookBeans);
                    }
                }
                // An empty page counts as well as null: if the first request returns nothing,
                // pageIndex drops from 1 to 0, so the next load-more asks for page 1 again.
                if (bookBeans == null || bookBeans.isEmpty()) {
                    pageIndex--;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
