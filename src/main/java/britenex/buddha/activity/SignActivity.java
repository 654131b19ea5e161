/*
 * Runs the daily sign-in screen: it calls userSign on a presenter that is given this activity as
 * its IUserSignV view, and onSignResult handles the outcome. It also pages through server items in
 * a ViewPager. onSignResult stores the returned day count and the sign time in SpUtil;
 * refreshSignDays and updateSignButton read them back to fill a seven-column week grid and set the
 * button text. GetDayToSignData appends each fetched page to newsList, and refreshPages rebuilds
 * every fragment from it. The page-change listener set up in initData requests the next page when
 * the last loaded item is selected.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.activity.fragment.DayToSignPageAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.SignBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.DayToSignFragment;
import britenex.buddha.fragment.interf.IUserSignV;
import britenex.buddha.fragment.presenter.UserSignPresenter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.practice.adapter.SignAdapter;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到
 */
public class SignActivity extends BaseActivity implements IUserSignV {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.alrealy_sign)
    TextView alrealySign;
    @Bind(R.id.sign_recycler_view)
    RecyclerView signRecyclerView;
    @Bind(R.id.sign_btn)
    TextView signBtn;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    //viewpager
    private DayToSignPageAdapter pageAdapter;
    /**
     * Passed to the adapter in initData and to setFragments later; refreshPages clears and refills
     * this same list rather than replacing it.
     */
    private List<DayToSignFragment> dayFragments = new ArrayList<>();
    /**
     * Holds every fetched item across all pages, so the items of page n sit at pager positions
     * (n-1)*20 to n*20-1.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Most recent load task, cancelled in onDestroy.
     */
    private AsyncTask<Integer, Void, List<NewsBean>> loadTask;
    /**
     * Highest page requested so far, starting at 1; the page listener advances it and a failed
     * load steps it back.
     */
    private int pageIndex = 1;
    /**
     * Items per request; the page listener's threshold uses the literal 20, so changing one needs
     * the other.
     */
    private int pageSize = 20;
    /**
     * Day count read from SpUtil in refreshSignDays; updateSignButton compares it with 6.
     */
    private int signDay;


    private DayToSignFragment pageFragment = new DayToSignFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_new);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    private UserSignPresenter iUserSignP;
    private SignAdapter signAdapter;

    private void initView() {
        // The presenter gets this activity as both context and view, and userSign is fired as soon
        // as the screen is built.
        iUserSignP = new UserSignPresenter(this, this);
        iUserSignP.userSign();
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);

        titleName.setText(getString(R.string.sign));
        titleText1.setText(getString(R.string.instructions));
        titleText1.setTextColor(Color.parseColor("#666666"));
        titleText1.setTextSize(14);
        signAdapter = new SignAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {

            }
        });
        // Seven columns, so the seven SignBean entries built in refreshSignDays fill one row as a
        // week.
        signRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        signRecyclerView.setAdapter(signAdapter);


        // First page load with page 1 and size 20; the list arrives in
        // GetDayToSignData.onPostExecute on the main thread.
        loadTask = new GetDayToSignData().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }

    // 刷新
    private void refreshPages() {
        // The whole fragment list is rebuilt from newsList each time, not just the new page, and
        // the adapter is told of the clear before the list is refilled.
        if (dayFragments != null) {
            dayFragments.clear();
            if (pageAdapter != null) pageAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < newsList.size(); i++) {
            dayFragments.add(DayToSignFragment.newInstance(newsList.get(i), i));
        }
        // The first successful load finds no adapter yet, so initData creates it over
        // dayFragments; later loads hand the rebuilt list to setFragments.
        if (pageAdapter != null) pageAdapter.setFragments(dayFragments);
        else initData();
    }

    /**
     * 签到结果回调
     *
     * @param result      签到结果
     * @param signSuccess 是否签到成功
     * @param message     消息
     */
    @Override
    public void onSignResult(DtoMeritResult result, boolean signSuccess, String message) {
        try {
            // Success needs both the flag and a result object; anything else takes the error path.
            if (signSuccess && (result != null)) {
                String alrealySignTip = getString(R.string.alrealy_sign);
                // getOpId is used as the running sign-day count: it fills the tip text, is stored
                // as Sign_day and drives the week grid.
                String alrealySignTip1 = String.format(alrealySignTip, result.getOpId());
                alrealySign.setText(alrealySignTip1);
                // Storing the time lets updateSignButton treat today as signed, and Sign_day must
                // be written before refreshSignDays reads it.
                SpUtil.putLong(this, "sign_everyday_time_last", System.currentTimeMillis());
                SpUtil.putInt(this, "Sign_day", result.getOpId());
                // 签到成功显示福德值
                Dialog dialog;
                // A positive merit value picks the tip that shows both day count and merit; zero
                // or less drops the merit from the text.
                if (result.getMeritValue() > 0) {
                    dialog = new TipDialog(this, "", String.format(getString(R.string.sign_everyday_success_tip), result.getOpId(), result.getMeritValue()),
                            getString(R.string.confirm));
                } else {
                    dialog = new TipDialog(this, "", String.format(getString(R.string.sign_everyday_success_tip_no_merit), result.getOpId()),
                            getString(R.string.confirm));
                }
                refreshSignDays();
                // EventBus subscribers receive event type 428 after the stored values and grid are
                // updated.
                EventBus.getDefault().post(new EventBusMessage(428));
                dialog.show();
            } else {
                alrealySign.setVisibility(View.GONE);
                // The time is not recorded on this path, so updateSignButton does not report
                // today as signed.
                showToast(getString(R.string.sign_everyday_error));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 加载每日签到页数据
     */
    private class GetDayToSignData extends AsyncTask<Integer, Void, List<NewsBean>> {
        private int requestedPage;

        @Override
        protected List<NewsBean> doInBackground(Integer... params) {
            // Any failure returns null. onPostExecute then adds no pages and steps pageIndex
            // back so the page can be requested again.
            requestedPage = params[0];
            // Requests type 702 with the page and size given to executeOnExecutor; the TypeToken
            // gives Gson the generic List<NewsBean> type to parse into.
            try {
                DataHandle<List<NewsBean>> dataHandle = new DataHandle<List<NewsBean>>(null);
                return dataHandle.appCallPost(AppCallPost.ListByType(702, params[0], params[1]),
                        new TypeToken<List<NewsBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<NewsBean> newsList) {
            super.onPostExecute(newsList);
            if (newsList == null) {
                // The step back applies only when no later request has moved pageIndex on.
                // Example: page 2 fails while pageIndex is 2, so it returns to 1, and selecting
                // position 19 again (1*20-1) asks for page 2 once more.
                if (requestedPage > 1 && pageIndex == requestedPage) pageIndex = requestedPage - 1;
                return;
            }
            try {
                // An empty page adds nothing and leaves pageIndex advanced, so the threshold is
                // never reached again and later pages are not requested.
                if (newsList.size() > 0) {
                    SignActivity.this.newsList.addAll(newsList);
                    refreshPages();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1, R.id.share_pic, R.id.save_pic})
    public void onViewClicked(View view) {
        // Share and save post event types 438 and 437 carrying the current pager position.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                // Opens CommonHtmlActivity with the rules title and HttpConstant.signSmUrl as
                // extras.
                startActivity(new Intent(this, CommonHtmlActivity.class).putExtra("title_name", getString(R.string.rules))
                        .putExtra("url", HttpConstant.signSmUrl));
                break;
            case R.id.share_pic:
                EventBus.getDefault().post(new EventBusMessage(438, viewPager.getCurrentItem()));
                break;
            case R.id.save_pic:
                EventBus.getDefault().post(new EventBusMessage(437, viewPager.getCurrentItem()));
                break;
        }
    }

    // viewpager初始化
    private void initData() {
        pageAdapter = new DayToSignPageAdapter(getSupportFragmentManager(), dayFragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Fires on reaching the last loaded item. Example: with pageIndex 1, selecting
                // position 19 raises pageIndex to 2 and loads items 21 to 40; the next trigger is
                // then position 39.
                if (arg0 == (pageIndex * 20) - 1) {
                    pageIndex++;
                    loadTask = new GetDayToSignData().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                }
            }
        });
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
    }

    public void updateSignButton() {
        //已签
        if (DateUtil.isToday(SpUtil.getLong(this, "sign_everyday_time_last", 0L))) {
            // Below six days the merit text is shown; from six on, the vouchers text.
            if (signDay < 6)
                signBtn.setText(getString(R.string.sign_merit));
            else signBtn.setText(getString(R.string.sing_merit_vouchers));
        } else {
            signBtn.setText(getString(R.string.sign));
        }
    }

    public void refreshSignDays() {
        //更新天数
        signDay = SpUtil.getInt(this, "Sign_day", 0);
        // Splits the count into whole weeks and the days signed in the current week.
        int tempday, weeks;
        tempday = signDay % 7;
        weeks = signDay / 7;
        // An exact multiple of seven shows the finished week in full rather than an empty next
        // week. Example: 14 gives weeks 1 and tempday 7, so days 8 to 14 are all marked; 10 gives
        // days 8 to 14 with 8, 9 and 10 marked; 0 gives days 1 to 7 with none marked.
        if (tempday == 0 && signDay != 0)//刚好签到完一周
        {
            weeks--;
            tempday = 7;
        }
        List<SignBean> signBeans = new ArrayList<SignBean>();
        for (int i = 1; i < 8; i++) {
            SignBean bean = new SignBean();
            bean.setDay(weeks * 7 + i);
            bean.setStatus(0);
            signBeans.add(bean);
        }
        // Status 1 marks the first tempday entries as signed; tempday is at most 7, so the index
        // stays within the seven beans.
        for (int i = 0; i < tempday; i++) {
            signBeans.get(i).setStatus(1);
        }
        signAdapter.refreshData(signBeans);
        // The button text depends on signDay, so it is refreshed after signDay is read.
        updateSignButton();
    }
}
