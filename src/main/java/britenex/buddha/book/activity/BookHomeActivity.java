/*
 * Hosts the book section's home screen: a title bar with a search button, a two-page pager of
 * recommended and user book fragments, and a banner offering to resume the last-read book.
 * initView reads the most recent book from BookDao. If that book has a title, it is kept in
 * mBookBean and the banner shows it with its read percentage; tapping the banner opens that book
 * through BookJumpUtils. EventBus messages hide or show the home bar and hide the banner, and
 * registration lasts from onCreate to onDestroy.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.fragment.BookHomeFragment;
import britenex.buddha.book.fragment.BookUserHomeFragment;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookHomeActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView       mTitleBack;
    @Bind(R.id.title_name)
    TextView        mTitleName;
    @Bind(R.id.app_title_layout)
    RelativeLayout  mAppTitleLayout;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.indicator_line)
    View mIndicatorLineView;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.book_home_bar)
    LinearLayout mHomeBarLayout;
    @Bind(R.id.title_img1)
    ImageView       mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView       mTitleImg2;
    @Bind(R.id.title_text1)
    TextView        mTitleText1;
    @Bind(R.id.title_view)
    View            titleView;

    @Bind(R.id.read_history_layout)
    RelativeLayout  mReadHistoryLayout;
    @Bind(R.id.read_history_content)
    TextView        mReadHistoryContent;
    @Bind(R.id.read_history_close)
    ImageView       mReadHistoryClose;
    /**
     * mBookBean is set only when the banner is shown, and the banner's content click is its only
     * reader.
     */
    private BookDao mBookDao;
    private BookBean mBookBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_home,true);
        ButterKnife.bind(this);
        // Registered after binding so an early event finds the views in place.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and then stops EventBus delivery, both after the base class's
        // onDestroy.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mTitleName.setText(R.string.xuefo_book);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        mBookDao=new BookDao(this);
        // The banner stays hidden until a last-read book with a non-empty title is found. An
        // exception thrown before it is shown leaves it hidden and goes to ExCatch.handle.
        mReadHistoryLayout.setVisibility(View.GONE);
        try {
            // Only the first entry the query returns is used.
            List<BookBean> lastReadList=mBookDao.queryLastBook();
            if(lastReadList!=null && lastReadList.size()>0){
                if(lastReadList.get(0)!=null&& !TextUtils.isEmpty(lastReadList.get(0).getTitle())) {
                    mBookBean=lastReadList.get(0);
                    mReadHistoryLayout.setVisibility(View.VISIBLE);
                    // Read progress comes from ReadManager for the book's scripture id, with "0%"
                    // as the default text.
                    String bookPercent = new ReadManager(this).getReadBookPersent(this, mBookBean.getScriptureBookId(), "0%");//百分比
                    String title = lastReadList.get(0).getTitle();
                    // Titles longer than 7 characters are cut to 7 plus an ellipsis. For example,
                    // a 10-character title keeps characters 0 to 6 and becomes those 7 followed by
                    // "...", while a 7-character title is kept whole.
                    if (title.length() > 7) {
                        title = title.substring(0, 7) + "...";
                    }
                    // The string resource supplies the sentence, and the shortened title and the
                    // percentage fill its two placeholders in that order.
                    String content = String.format(getString(R.string.book_read_history), title, bookPercent);
                    mReadHistoryContent.setText(content);
                }
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initData() {
        initRecycleView();
    }

    private void initEvent(){
    }

    /**
     * 初始 View
     */
    private void initRecycleView() {
        // Fragments and titles are matched by index: page 0 is the recommend fragment and page 1
        // the user's own.
        Fragment[] fragments = new Fragment[]{BookHomeFragment.newInstance(), BookUserHomeFragment.newInstance()};
        String[] titles = new String[]{getResources().getString(R.string.recommend), getResources().getString(R.string.my)};
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        ViewPagerManage viewPagerManage = new ViewPagerManage();
        viewPagerManage.initViewPager(this, mViewPager, mIndicator, adapter, 0, 2);

    }

    @OnClick({R.id.title_back, R.id.title_name,R.id.read_history_content,R.id.read_history_close, R.id.title_img1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.read_history_content:
                BookJumpUtils mBookJumpUtils = new BookJumpUtils(this);
                // Opens the book chosen in initView by its type id and url, then hides the banner
                // so it is not offered again on this screen.
                mBookJumpUtils.jumpToBook(mBookBean.getTypeId(), mBookBean, mBookBean.getUrl());
                mReadHistoryLayout.setVisibility(View.GONE);
                break;
            case R.id.read_history_close:
                // Closing only hides the banner; the history record in BookDao is not changed
                // here.
                mReadHistoryLayout.setVisibility(View.GONE);
                break;

            case R.id.title_img1:
                // Search opens BookSearchNewActivity without extras.
                startActivity(new Intent(this, BookSearchNewActivity.class));
                break;
        }
    }
    /**
     * Types 269 and 270 hide and show mHomeBarLayout, and 263 hides the resume banner. Other types
     * are ignored. Exceptions go to ExCatch.handle.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage mM) {
        try {
            switch (mM.getType()) {
                case 269:
                    mHomeBarLayout.setVisibility(View.GONE);
                    break;
                case 270:
                    mHomeBarLayout.setVisibility(View.VISIBLE);
                    break;
                case 263:
                    mReadHistoryLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Slides mHomeBarLayout upward by growing a negative top margin, then hides it. doInBackground
     * counts from 0 to the bar's current height in steps of one eightieth of 145dp in pixels,
     * sleeping 2 ms per step. For example, if 145dp is 435px, each step adds 5 after integer
     * division, and a 150px bar takes 30 steps. Each value goes through publishProgress to
     * onProgressUpdate on the main thread.
     */
    private class AutoBarMoveTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            int barHeight=Utils.dip2px(BookHomeActivity.this,145);
            int i = 0;
            while (i < mHomeBarLayout.getHeight()) {
                i += (barHeight * 1) / 80;
                publishProgress(i);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aLong) {
            // Runs on the main thread after the loop ends and hides the bar, leaving the last
            // negative margin in place.
            mHomeBarLayout.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            int barHeight=-Utils.dip2px(BookHomeActivity.this,95);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHomeBarLayout.getLayoutParams();
            // The top margin becomes minus the published value, so the bar moves up by that many
            // pixels.
            layoutParams.topMargin = -values[0] * 1;
            mHomeBarLayout.setLayoutParams(layoutParams);
        }
    }
}
