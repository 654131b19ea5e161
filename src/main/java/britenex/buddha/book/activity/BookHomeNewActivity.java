/*
 * Shows the book-library home screen: a title bar, shortcut tiles that open other book activities,
 * two server-filled lists, and a banner for the last-read book. onCreate sets the layout, binds
 * views through the generated binder and registers for EventBus, then runs initView before
 * initData so the banner starts hidden. initData starts GetBookRecommend and GetBookNews, whose
 * onPostExecute fill the two adapters. Certain EventBus messages start both fetches again, and
 * onDestroy cancels whichever tasks are still held. onViewClicked routes every bound click, and a
 * click on the banner reopens the book stored in mBookBean.
 */
package britenex.buddha.book.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import britenex.buddha.book.adapter.BookRecommendAdapter;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BookJumpUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description:书库Activity
 */

public class BookHomeNewActivity extends BaseActivity {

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
    @Bind(R.id.book_type_layout)
    LinearLayout bookTypeLayout;
    @Bind(R.id.wisdom_collection_layout)
    LinearLayout wisdomCollectionLayout;
    @Bind(R.id.recently_read_layout)
    LinearLayout recentlyReadLayout;
    @Bind(R.id.my_bookshelf_layout)
    LinearLayout myBookshelfLayout;
    @Bind(R.id.recommend_more_tag)
    ImageView recommendMoreTag;
    @Bind(R.id.book_recommend_layout)
    RelativeLayout bookRecommendLayout;
    @Bind(R.id.book_recommend_recycler_view)
    RecyclerView bookRecommendRecyclerView;
    @Bind(R.id.book_new_more_tag)
    ImageView bookNewMoreTag;
    @Bind(R.id.book_new_layout)
    RelativeLayout bookNewLayout;
    @Bind(R.id.book_new_recycler_view)
    RecyclerView bookNewRecyclerView;
    @Bind(R.id.read_history_close)
    ImageView mReadHistoryClose;
    @Bind(R.id.read_history_content)
    TextView mReadHistoryContent;
    @Bind(R.id.read_history_layout)
    RelativeLayout mReadHistoryLayout;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img3)
    ImageView titleImg3;

    private BookDao mBookDao;
    /**
     * Handles to the running fetches, kept only so onDestroy can cancel them. An EventBus refresh
     * overwrites them with the newer tasks.
     */
    private AsyncTask getBookRecommend;
    private AsyncTask getBookNews;
    private BookRecommendAdapter bookRecommendAdapter;//推荐书籍
    private BookRecommendAdapter bookRecommendAdapter1;//最新更新
    /**
     * Last-read record shown in the banner. It is set only when initData finds a record with a
     * title, and it is read by the read_history_content click.
     */
    private BookBean mBookBean;


    /**
     * Wires both lists, starts both fetches and fills the read-history banner from the first
     * record of mBookDao.queryLastBook(). The banner is shown only when that record exists and has a non-empty
     * title; otherwise it stays hidden as initView left it.
     */
    public void initData() {
        mBookDao = new BookDao(BookHomeNewActivity.this);
        // Both lists use the same adapter class with identical click handling. The clicked item is
        // cast to BookBean and passed under the key "book_bean" to BookDetailNewActivity.
        bookRecommendAdapter = new BookRecommendAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int tag, Object data) {
                BookBean bean = (BookBean) data;
                Bundle bundle = new Bundle();
                bundle.putSerializable("book_bean", bean);
                ActivityUtil.startActivityWithBundle(BookHomeNewActivity.this, BookDetailNewActivity.class, bundle);
            }
        });
        bookRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookRecommendRecyclerView.setAdapter(bookRecommendAdapter);

        bookRecommendAdapter1 = new BookRecommendAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int tag, Object data) {
                BookBean bean = (BookBean) data;
                Bundle bundle = new Bundle();
                bundle.putSerializable("book_bean", bean);
                ActivityUtil.startActivityWithBundle(BookHomeNewActivity.this, BookDetailNewActivity.class, bundle);
            }
        });
        bookNewRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookNewRecyclerView.setAdapter(bookRecommendAdapter1);

        //获取推荐书籍
        getBookRecommend = new GetBookRecommend().executeOnExecutor(Executors.newCachedThreadPool());
        //最新更新
        getBookNews = new GetBookNews().executeOnExecutor(Executors.newCachedThreadPool());

        // Any exception from the query, the progress lookup or the formatting goes to
        // ExCatch.handle instead of failing onCreate. If the exception comes before setVisibility,
        // the banner stays hidden.
        try {
            List<BookBean> mLastBookBeans = mBookDao.queryLastBook();
            if (mLastBookBeans != null && mLastBookBeans.size() > 0 && mLastBookBeans.get(0) != null && !TextUtils.isEmpty(mLastBookBeans.get(0).getTitle())) {
                mBookBean = mLastBookBeans.get(0);
                mReadHistoryLayout.setVisibility(View.VISIBLE);
                // Reading progress comes from ReadManager by the book's scripture id, with "0%"
                // passed as the last argument. The result becomes the second value in the
                // book_read_history format.
                String persent = new ReadManager(this).getReadBookPersent(this, mBookBean.getScriptureBookId(), "0%");
                String mBookName = mLastBookBeans.get(0).getTitle();
                // Titles longer than seven characters are cut to their first seven plus "...". A
                // ten-character title shows seven characters and the ellipsis, while a
                // seven-character title appears unchanged.
                if (mBookName.length() > 7) {
                    mBookName = mBookName.substring(0, 7) + "...";
                }
                mReadHistoryContent.setText(String.format(getString(R.string.book_read_history), mBookName, persent));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    /**
     * Sets up the title bar: titleImg1, titleImg2 and titleText1 are hidden, and titleImg3 is
     * shown with the search icon. It also hides the banner, so initData only has to reveal it.
     */
    public void initView() {
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg3.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.book_reservation));
        titleImg3.setImageResource(R.drawable.book_search);
        mReadHistoryLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_home_new);
        // setContentView must come before ButterKnife.bind, and bind must come before initView and
        // initData, because both read the bound fields without null checks.
        ButterKnife.bind(this);
        // onDestroy undoes this registration; otherwise EventBus would keep delivering messages to
        // a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // cancel(true) interrupts a running doInBackground and makes AsyncTask skip onPostExecute,
        // so a late result never reaches a destroyed screen's adapters.
        if (getBookNews != null) {
            getBookNews.cancel(true);
            getBookNews = null;
        }
        if (getBookRecommend != null) {
            getBookRecommend.cancel(true);
            getBookRecommend = null;
        }
    }

    /**
     * With no threadMode given, EventBus delivers this on the thread that posted the message. Only
     * the four listed types start fresh copies of both fetches, replacing the held task
     * references; every other type is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        int eventType = msg.getType();
        switch (eventType) {
            case 189:
            case 264:
            case 435:
            case 436:
                //获取推荐书籍
                getBookRecommend = new GetBookRecommend().executeOnExecutor(Executors.newCachedThreadPool());
                //最新更新
                getBookNews = new GetBookNews().executeOnExecutor(Executors.newCachedThreadPool());
                break;
        }
    }


    @OnClick({R.id.title_back, R.id.book_type_layout, R.id.wisdom_collection_layout, R.id.recently_read_layout,
            R.id.my_bookshelf_layout, R.id.book_recommend_layout, R.id.book_new_layout, R.id.read_history_close,
            R.id.read_history_content, R.id.title_name, R.id.title_img1, R.id.title_img3,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.book_type_layout:
                ActivityUtil.startActivity(BookHomeNewActivity.this, BookTypeActivity.class);
                break;
            case R.id.wisdom_collection_layout:
                ActivityUtil.startActivity(BookHomeNewActivity.this, BookSheetActivity.class);
                break;
            // The recently-read tile, titleImg1 (which initView hides) and titleImg3 (which shows
            // the search icon) all open BookRecentlyActivity.
            case R.id.recently_read_layout:
            case R.id.title_img1:
            case R.id.title_img3:
                ActivityUtil.startActivity(BookHomeNewActivity.this, BookRecentlyActivity.class);
                break;
            case R.id.my_bookshelf_layout:
                ActivityUtil.startActivity(BookHomeNewActivity.this, MyBookshelfActivity.class);
                break;
            case R.id.book_recommend_layout:
                ActivityUtil.startActivity(BookHomeNewActivity.this, BookRecommendedActivity.class);
                break;
            case R.id.book_new_layout:
                ActivityUtil.startActivity(BookHomeNewActivity.this, BookNewsActivity.class);
                break;
            case R.id.read_history_close://关闭历史阅读记录
                mReadHistoryLayout.setVisibility(View.GONE);
                break;
            case R.id.read_history_content://打开上次阅读的书籍
                // A typeId of 0 opens the stored book through BookManage. Any other value goes to
                // BookJumpUtils with the type, the record and its URL. In both cases the banner is
                // then hidden.
                if (mBookBean.getTypeId() == 0) {
                    BookManage bookManage = new BookManage(BookHomeNewActivity.this);
                    bookManage.openBook(mBookBean);
                } else {
                    BookJumpUtils bookJumpUtils = new BookJumpUtils(BookHomeNewActivity.this);
                    bookJumpUtils.jumpToBook(mBookBean.getTypeId(), mBookBean, mBookBean.getUrl());
                }
                mReadHistoryLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 最新更新书籍
     */
    private class GetBookNews extends AsyncTask<String, Void, List<BookBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... param) {
            try {
                // Uses first argument 0, where GetBookRecommend uses 1; the other arguments match.
                // The TypeToken captures List<BookBean> as a Type for DataHandle.appCallPost, and
                // any failure is handled and becomes a null result.
                AppCallPost JsonResult = AppCallPost.getBookListByType(0, 1, 6);
                Type listType = new TypeToken<List<BookBean>>() {
                }.getType();
                DataHandle<List<BookBean>> rh = new DataHandle<>(new ArrayList<>());
                rh = rh.appCallPost(JsonResult, listType);
                List<BookBean> bookBeans = rh.getResult();
                return bookBeans;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> result) {
            super.onPostExecute(result);
            try {
                // An empty list leaves the adapter as it was. A null result from a failed fetch
                // throws on size() and goes to ExCatch.handle, with the same outcome.
                if (result.size() > 0) {
                    bookRecommendAdapter1.refreshData(result);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 推荐书籍
     */
    private class GetBookRecommend extends AsyncTask<String, Void, List<BookBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... param) {
            try {
                // Same steps as GetBookNews, but with first argument 1, and the result feeds
                // bookRecommendAdapter.
                AppCallPost JsonResult = AppCallPost.getBookListByType(1, 1, 6);
                Type listType = new TypeToken<List<BookBean>>() {
                }.getType();
                DataHandle<List<BookBean>> rh = new DataHandle<>(new ArrayList<>());
                rh = rh.appCallPost(JsonResult, listType);
                List<BookBean> bookBeans = rh.getResult();
                return bookBeans;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> result) {
            super.onPostExecute(result);
            try {
                // Same rule as GetBookNews: only a non-empty list is passed to refreshData.
                if (result.size() > 0) {
                    bookRecommendAdapter.refreshData(result);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

}
