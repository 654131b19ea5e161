/*
 * Runs the sitting-meditation screen: a ten-day date strip and gallery, a statistics row that
 * switches between today, week, month and all time, a banner carousel, a paged list of activities,
 * and a grid of users currently sitting. onCreate wires the views and adapters and starts the
 * banner, activity-list and current-sitter loads. onResume restarts the daily-record load plus the
 * week, month and all-time summaries. Background tasks fill shared fields (zenDates, activeList,
 * weekInfo, monthInfo, allInfo) that the click handler and selectDate later read on the main
 * thread. onDestroy unbinds the views and cancels each task it holds a reference to.
 */
package britenex.buddha.lifo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.activity.Meditation;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.adapter.GalleyAdapter;
import britenex.buddha.adapter.ImageAdapter;
import britenex.buddha.adapter.commonadapter.CommonAdapter;
import britenex.buddha.adapter.commonadapter.ViewHolder;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoSitInfoBean;
import britenex.buddha.entity.DtoSitUserBean;
import britenex.buddha.entity.DtoUserSimple;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.ZenDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.lifo.adapter.MeditationApplyAdapter;
import britenex.buddha.lifo.adapter.MeditationNumberAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.temple.ActiveFeedBack;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZenCenterActivity extends BaseActivity {

    private static final String TAG = "ZenCenterActivity";
    /**
     * Horizontal strip of the ten days, filled by dateAdapter. It is separate from recyclerView,
     * which lists activities.
     */
    @Bind(R.id.zen_recycler)
    RecyclerView recycle;
    @Bind(R.id.zen_select_time)
    TextView zenSelectTime;
    @Bind(R.id.zen_count)
    TextView zenCount;
    @Bind(R.id.zen_total_times)
    TextView zenTotalTimes;
    @Bind(R.id.zen_date_text)
    TextView zenDateText;
    /**
     * Date gallery driven by galleyAdapter. Its selection listener is what calls selectDate.
     */
    @Bind(R.id.zen_gallery_date)
    Gallery gallery;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @Bind(R.id.zen_start_zen)
    TextView mZenStartZen;
    /**
     * Adapter for the strip. It is assigned later in onCreate than the gallery listener that
     * refers to it.
     */
    private CommonAdapter<ZenDate> dateAdapter;
    GalleyAdapter galleyAdapter;
    private PopupWindow popupWindow;
    /**
     * Task fields are kept only so that onDestroy can cancel each running load.
     */
    AsyncTask<String, String, String> meditationTask;
    private AsyncTask listActiveTask;
    private MeditationApplyAdapter applyAdapter;
    /**
     * Accumulates every page ListActive returns. It is created in initView, before any page can
     * arrive.
     */
    private List<TempleActive> activeList;


    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView mCarouselFigureView;
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.load_more_img)
    ImageView loadMoreImg;
    @Bind(R.id.meditation_number_recycler_view)
    RecyclerView meditationNumberRecyclerView;
    @Bind(R.id.meditation_number_layout)
    LinearLayout meditationNumberLayout;
    @Bind(R.id.load_more_data)
    TextView loadMoreData;
    @Bind(R.id.load_more_data_img)
    ImageView loadMoreDataImg;
    @Bind(R.id.meditation_member)
    TextView meditationMember;
    private MeditationNumberAdapter numberAdapter;
    private AsyncTask<Integer, Void, List<DtoSitUserBean>> curSitTask;
    private AsyncTask<Void, Void, Boolean> sitStartTask;


    @Bind(R.id.viewFlow)
    ViewFlow viewFlow;
    @Bind(R.id.viewFlowIndic)
    CircleFlowIndicator inDic;
    @Bind(R.id.text_today)
    TextView textToday;

    /**
     * Gives the view flow three fixed drawables and links it to the circle indicator, then starts
     * automatic paging with a span of 4500 and an initial selection of 1000. inDic must already be
     * bound, so this runs after ButterKnife.bind.
     */
    private void initViewFlow() {
        viewFlow.setAdapter(new ImageAdapter(this, new int[]{R.drawable.seat_single, R.drawable.chan, R.drawable.cope_card}));

        viewFlow.setFlowIndicator(inDic);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(1000);
        viewFlow.startAutoFlow();

    }


    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;

    /**
     * The ten days shown in both the gallery and the strip. This list object is only cleared,
     * refilled or has its entries changed, and the field is never reassigned.
     */
    private List<ZenDate> zenDates = new ArrayList<>();

    /**
     * Rebuilds the ten entries, all unselected. The offset passed to DateUtil runs from 6 at index
     * 0 down to -3 at index 9, so index 6 gets offset 0, which is the day selectDate and the today
     * tab treat as the current one.
     */
    private void initZenDates() {
        zenDates.clear();

        for (int i = 0; i <= 9; i++) {
            ZenDate temp = new ZenDate();
            temp.setDate(DateUtil.getDateText(6 - i));
            temp.setCreateTime(DateUtil.getCreateTimeText(6 - i));
            temp.setState(0);
            zenDates.add(temp);
        }
    }

    @SuppressLint("SetTextI18n")
    private void selectDate(int position) {
        try {
            for (int i = 0; i < zenDates.size(); i++) {
                if (i == position) {
                    zenDates.get(i).setState(1);
                    zenSelectTime.setText(getString(R.string.meditation_data));
                    zenCount.setText(String.format(getString(R.string.zuochan_cishu), zenDates.get(i).getTimes()));
                    zenTotalTimes.setText(String.format(getString(R.string.zuochan_shijian), zenDates.get(i).getTotalMinutes()));
                    if (zenDates.get(i).getTimes() == 0) {
                        zenDateText.setText(getString(R.string.zuochan_no));
                    } else {
                        zenDateText.setText(String.format(getString(R.string.zuochan_chang), zenDates.get(i).getTotalMinutes()));
                    }
                    // For a single day, the day count is fixed at 1 and the sit count is that
                    // day's times.
                    totalDays.setText("1");
                    totalTime.setText(zenDates.get(i).getTimes() + "");
                    // averageTime is minutes per day, so for one day it is the day's total. The
                    // per-sit average uses integer division: 95 minutes over 2 sits shows "47分钟".
                    // The times > 0 check avoids dividing by zero for a day with no sits.
                    if (zenDates.get(i).getTimes() > 0) {
                        averageTime.setText(zenDates.get(i).getTotalMinutes() + "分钟");
                    } else {
                        averageTime.setText("0分钟");
                    }
                    if (zenDates.get(i).getTimes() > 0) {
                        averageTime1.setText(zenDates.get(i).getTotalMinutes() / zenDates.get(i).getTimes() + "分钟");
                    } else {
                        averageTime1.setText("0分钟");
                    }
                    // Longest single here reuses the day's total minutes.
                    longestSingle.setText(zenDates.get(i).getTotalMinutes() + "分钟");
                    // Index 6 is the day built with offset 0. Only that day enables the start
                    // button with the active background; every other day disables it, so a sit can
                    // be started only from that day.
                    if (position == 6) {
                        textToday.setText(getString(R.string.dynamic_user_home_today));
                        mZenStartZen.setEnabled(true);
                        mZenStartZen.setBackground(getResources().getDrawable(R.drawable.shape_start_zen));
                    } else {
                        textToday.setText("");
                        mZenStartZen.setEnabled(false);
                        mZenStartZen.setBackground(getResources().getDrawable(R.drawable.shape_zen));
                    }
                } else {
                    zenDates.get(i).setState(0);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void showMoreMenu() {
        // Builds a new popup on every tap of the more icon, replacing the reference held in
        // popupWindow.
        try {
            View view = View.inflate(this, R.layout.chan_more_pop, null);
            // The width is 160dp converted to pixels and the height wraps its content. The final
            // true makes the window focusable.
            popupWindow = new PopupWindow(view, Utils.dip2px(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // With a background set and outside touches enabled, a tap outside the popup closes
            // it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout myLayout = view.findViewById(R.id.my_meditation_layout);
            // The record entry is hidden. Its listener below stays attached but cannot be reached
            // while the view is gone.
            myLayout.setVisibility(View.GONE);
            LinearLayout meditationLayout = view.findViewById(R.id.meditation_instructions_layout);
            LinearLayout questionLayout = view.findViewById(R.id.meditation_question_layout);
            LinearLayout quizLayout = view.findViewById(R.id.meditation_quiz_layout);

            myLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ZenCenterActivity.this, MeditationRecordActivity.class));
                    popupWindow.dismiss();
                }
            });
            meditationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both help entries open the same HTML screen and differ only in the URL
                    // constant and title passed as extras.
                    startActivity(new Intent(ZenCenterActivity.this, CommonHtmlActivity.class).putExtra("url", HttpConstant.chanxiuSmUrl).putExtra("title_name", getString(R.string.meditation_instructions)));
                    popupWindow.dismiss();
                }
            });
            questionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ZenCenterActivity.this, CommonHtmlActivity.class).putExtra("url", HttpConstant.zuochanSmUrl).putExtra("title_name", getString(R.string.meditation_question)));
                    popupWindow.dismiss();
                }
            });
            quizLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ZenCenterActivity.this, MeditationSuggestActivity.class));
                    popupWindow.dismiss();
                }
            });
            // The x offset shifts the popup right by templeTopCloud's width. The negative y offset
            // lifts it by the anchor's height, so its top lines up with the anchor's top instead
            // of its bottom. The added dip2px of 0 contributes nothing.
            popupWindow.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight() + Utils.dip2px(this, 0));
        } catch (Exception e) {
            ExCatch.handle(e);

        }
    }

    /**
     * Display density. It stays 1 until onCreate reads the real value, so setSquareSize and any
     * other dp conversion here must run after that.
     */
    float density = 1;

    /**
     * Resizes view to a square of size dp scaled by density. For example, 45 at density 3 gives
     * 135 by 135 pixels; the int cast drops fractional pixels.
     */
    private void setSquareSize(View view, int size) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) (size * density);
        lp.height = (int) (size * density);
        view.setLayoutParams(lp);
    }

    //本周
    private AsyncTask<Void, Void, DtoSitInfoBean> curWeekTask;
    //本月
    private AsyncTask<Void, Void, DtoSitInfoBean> curMonthTask;
    //总体
    private AsyncTask<Void, Void, DtoSitInfoBean> allInfoTask;

    /**
     * Gives the three summary fields empty beans so the week, month and total tabs can be tapped
     * before their tasks return. Until then those tabs show whatever an empty bean reports.
     */
    private void initData() {
        weekInfo = new DtoSitInfoBean();
        monthInfo = new DtoSitInfoBean();
        allInfo = new DtoSitInfoBean();
    }

    /**
     * Shows the title with only the more icon visible. It also highlights the today tab, matching
     * the selectDate(6) figures shown during onCreate.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.sit_meditation));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.VISIBLE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        activeList = new ArrayList<>();
        mCarouselFigureView.setViewPagerSpeed(200);
        mFrameLayout.setVisibility(View.GONE);
        mCurToday.setBackgroundResource(R.drawable.shape_measure);
        mCurToday.setTextColor(Color.parseColor("#FFFFFF"));
        mCurWeek.setBackgroundResource(R.drawable.shape_f3f3f3_3);
        mCurMonth.setBackgroundResource(R.drawable.shape_f3f3f3_3);
        mCurTotal.setBackgroundResource(R.drawable.shape_f3f3f3_3);
    }

    @OnClick({R.id.cur_month, R.id.cur_today, R.id.cur_total, R.id.cur_week, R.id.load_more_data, R.id.load_more_data_img, R.id.load_more, R.id.load_more_img, R.id.title_back, R.id.title_name, R.id.title_img2, R.id.zen_start_zen})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.load_more_data_img:
            case R.id.load_more_data: {      //禅定数据
                startActivity(new Intent(this, MeditationDataActivity.class));
            }
            break;
            case R.id.load_more: //禅定人数
            case R.id.load_more_img: {
                startActivity(new Intent(this, MeditationNumberActivity.class));
            }
            break;
            case R.id.cur_month: {      //本月
                mCurToday.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurWeek.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurMonth.setBackgroundResource(R.drawable.shape_measure);
                mCurTotal.setBackgroundResource(R.drawable.shape_f3f3f3_3);

                mCurToday.setTextColor(Color.parseColor("#777777"));
                mCurWeek.setTextColor(Color.parseColor("#777777"));
                mCurMonth.setTextColor(Color.parseColor("#FFFFFF"));
                mCurTotal.setTextColor(Color.parseColor("#777777"));

                totalDays.setText(monthInfo.getTotalDays() + "");
                totalTime.setText(monthInfo.getTotalTimes() + "");
                // The per-sit average uses integer division of duration by sit count, so 300 over
                // 4 gives 75. The zero check keeps the divisor nonzero.
                if (monthInfo.getTotalTimes() > 0) {
                    averageTime1.setText(monthInfo.getTotalDuration() / monthInfo.getTotalTimes() + "分钟");
                } else {
                    averageTime1.setText("0分钟");
                }
                // The per-day average divides by the day count TimeUtil returns for the current
                // month, so 300 over 30 gives 10. With no sits it shows 0 without dividing.
                int months = TimeUtil.getCurrentMonthDays();
                if (monthInfo.getTotalTimes() > 0) {
                    averageTime.setText(monthInfo.getTotalDuration() / months + "分钟");
                } else {
                    averageTime.setText("0分钟");
                }
                longestSingle.setText(monthInfo.getMaxDuration() + "分钟");
            }
            break;
            case R.id.cur_today: {      //今日
                mCurToday.setBackgroundResource(R.drawable.shape_measure);
                mCurWeek.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurMonth.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurTotal.setBackgroundResource(R.drawable.shape_f3f3f3_3);

                mCurToday.setTextColor(Color.parseColor("#FFFFFF"));
                mCurWeek.setTextColor(Color.parseColor("#777777"));
                mCurMonth.setTextColor(Color.parseColor("#777777"));
                mCurTotal.setTextColor(Color.parseColor("#777777"));

                totalDays.setText("1");
                // Today reads entry 6 of zenDates, the same day selectDate(6) shows, so it
                // reflects whatever MeditationTask last merged in.
                totalTime.setText(zenDates.get(6).getTimes() + "");
                if (zenDates.get(6).getTimes() > 0) {
                    averageTime1.setText(zenDates.get(6).getTotalMinutes() / zenDates.get(6).getTimes() + "分钟");
                } else {
                    averageTime1.setText("0分钟");
                }
                if (zenDates.get(6).getTimes() > 0) {
                    averageTime.setText(zenDates.get(6).getTotalMinutes() + "分钟");
                } else {
                    averageTime.setText("0分钟");
                }
                longestSingle.setText(zenDates.get(6).getTotalMinutes() + "分钟");
            }
            break;
            case R.id.cur_total: {      //累计
                mCurToday.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurWeek.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurMonth.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurTotal.setBackgroundResource(R.drawable.shape_measure);

                mCurToday.setTextColor(Color.parseColor("#777777"));
                mCurWeek.setTextColor(Color.parseColor("#777777"));
                mCurMonth.setTextColor(Color.parseColor("#777777"));
                mCurTotal.setTextColor(Color.parseColor("#FFFFFF"));

                totalDays.setText(allInfo.getTotalDays() + "");
                totalTime.setText(allInfo.getTotalTimes() + "");
                // The all-time per-sit average comes precomputed in the server bean rather than
                // being divided here.
                averageTime1.setText(allInfo.getAvgDuration() + "分钟");
                if (allInfo.getTotalTimes() > 0) {
                    // The all-time per-day average divides total duration by the bean's day count,
                    // so 600 over 12 days gives 50.
                    averageTime.setText(allInfo.getTotalDuration() / allInfo.getTotalDays() + "分钟");
                } else {
                    averageTime.setText("0分钟");
                }
                longestSingle.setText(allInfo.getMaxDuration() + "分钟");
            }
            break;
            case R.id.cur_week: {      //本周
                mCurToday.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurWeek.setBackgroundResource(R.drawable.shape_measure);
                mCurMonth.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurTotal.setBackgroundResource(R.drawable.shape_f3f3f3_3);

                mCurToday.setTextColor(Color.parseColor("#777777"));
                mCurWeek.setTextColor(Color.parseColor("#FFFFFF"));
                mCurMonth.setTextColor(Color.parseColor("#777777"));
                mCurTotal.setTextColor(Color.parseColor("#777777"));

                totalDays.setText(weekInfo.getTotalDays() + "");
                totalTime.setText(weekInfo.getTotalTimes() + "");
                if (weekInfo.getTotalTimes() > 0) {
                    averageTime1.setText(weekInfo.getTotalDuration() / weekInfo.getTotalTimes() + "分钟");
                } else {
                    averageTime1.setText("0分钟");
                }
                // The per-day average divides by the day count TimeUtil returns for the current
                // week, so 140 over 7 gives 20.
                int weeks = TimeUtil.getCurrentWeekDays();
                if (weekInfo.getTotalTimes() > 0) {
                    averageTime.setText(weekInfo.getTotalDuration() / weeks + "分钟");
                } else {
                    averageTime.setText("0分钟");
                }
                longestSingle.setText(weekInfo.getMaxDuration() + "分钟");
            }
            break;
            case R.id.title_back:
            case R.id.title_name: {
                finish();
            }
            break;
            case R.id.title_img2: {
                showMoreMenu();
            }
            break;
            case R.id.zen_start_zen: {  //开始禅定
                // The preference is read again on every tap, so a change takes effect on the next
                // start. It defaults to false, which opens MeditationPranayamaActivity.
                skipPranayama = SpUtil.getBoolean(ZenCenterActivity.this, "skip_pranayama", false);
                if (skipPranayama) {
                    // Request code 32 comes back to onActivityResult, which only forwards to
                    // super, so no result is used here.
                    startActivityForResult(new Intent(ZenCenterActivity.this, Meditation.class), 32);
                } else {
                    startActivity(new Intent(ZenCenterActivity.this, MeditationPranayamaActivity.class));
                }
                // SitStart runs on both paths right after the next screen is launched. Its Boolean
                // result is dropped because the task defines no onPostExecute.
                sitStartTask = new SitStart().executeOnExecutor(Executors.newCachedThreadPool());
            }
            break;
        }
    }

    /**
     * Loads one page of users who are currently sitting; params[0] and params[1] go straight to
     * AppCallPost.ListCurSit, and onCreate passes 1 and 5. The page fills the avatar grid, while
     * rowCount drives the member count text, so the count can exceed the number of avatars shown.
     */
    private class ListCurSit extends AsyncTask<Integer, Void, List<DtoSitUserBean>> {
        int rowCount = 0;

        @Override
        protected List<DtoSitUserBean> doInBackground(Integer... params) {
            try {
                DataHandle<List<DtoSitUserBean>> dataHandle = new DataHandle<List<DtoSitUserBean>>(new ArrayList<DtoSitUserBean>())
                        .appCallPost(AppCallPost.ListCurSit(params[0], params[1]), new TypeToken<List<DtoSitUserBean>>() {
                        }.getType());
                List<DtoSitUserBean> appList = dataHandle.getResult();
                JSONObject json = new JSONObject(dataHandle.getAppcallJson());
                // RowCount is read from the raw response JSON rather than from the typed result. A
                // missing key throws, and the task then returns null.
                rowCount = json.getInt("RowCount");
                return appList;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSitUserBean> dtoSitUserBeans) {
            super.onPostExecute(dtoSitUserBeans);
            try {
                // An empty page hides both the header layout and the grid. A non-empty page
                // refreshes the adapter and shows them.
                if (dtoSitUserBeans.size() > 0) {
                    numberAdapter.refreshData(dtoSitUserBeans);
                    meditationMember.setText(String.format(getString(R.string.meditation_number), rowCount));
                    meditationNumberLayout.setVisibility(View.VISIBLE);
                    meditationNumberRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    meditationNumberLayout.setVisibility(View.GONE);
                    meditationNumberRecyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }


    /**
     * 获取打坐Banner图片
     */
    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {

        @Override
        protected List<StudyBannerBean> doInBackground(Integer... params) {
            try {
                // Requests the banner list with type 4 and deserializes it into StudyBannerBean
                // items.
                DataHandle<List<StudyBannerBean>> dataHandle = new DataHandle<List<StudyBannerBean>>(new ArrayList<StudyBannerBean>())
                        .appCallPost(AppCallPost.ListByType(4), new TypeToken<List<StudyBannerBean>>() {
                        }.getType());
                dataHandle.getAppcallJson();
                dataHandle.getError();
                List<StudyBannerBean> banners = dataHandle.getResult();
                return banners;

            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> studyBannerBeen) {
            super.onPostExecute(studyBannerBeen);
            try {
                // A null result from a failed call, or an empty list, leaves the carousel
                // unchanged. Otherwise a new ScrollPagerAdapter replaces it, with the page count
                // equal to the list size.
                if (studyBannerBeen != null) {
                    if (studyBannerBeen.size() == 0) {
                        return;
                    }
                    ScrollPagerAdapter adapter = new ScrollPagerAdapter(ZenCenterActivity.this, studyBannerBeen);
                    mCarouselFigureView.setCarouselFigureView(adapter, studyBannerBeen.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zen);
        ButterKnife.bind(this);
        initView();
        initData();
        density = getResources().getDisplayMetrics().density;
        // Each date cell is a seventh of the screen width minus 4dp. On a 1080-pixel screen at
        // density 3 that is 1080/7 = 154 minus 12, giving 142 pixels.
        int dateWidth = Utils.getScreenWidth(this) / 7 - (int) (4 * density);
        ViewGroup.LayoutParams lp = viewFlow.getLayoutParams();
        lp.width = Utils.getScreenWidth(this);
        // The view flow spans the full screen width and is 149dp tall, which is 447 pixels at
        // density 3.
        lp.height = (int) (149 * density);
        viewFlow.setLayoutParams(lp);

        initViewFlow();
        initZenDates();
        galleyAdapter = new GalleyAdapter(this, density, dateWidth);
        gallery.setAdapter(galleyAdapter);

        galleyAdapter.setData(zenDates);
        // The gallery and selectDate both start on index 6, so the start button is enabled as the
        // screen opens.
        gallery.setSelection(6);
        selectDate(6);
        // The member count starts at zero and is replaced once ListCurSit returns a non-empty
        // page.
        meditationMember.setText(String.format(getString(R.string.meditation_number), 0));
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The strip follows the date picked here.
                    selectDate(position);
                    dateAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The strip adapter starts on the same zenDates list the gallery uses, so state set by
        // selectDate or by a tap here appears in both after a refresh.
        dateAdapter = new CommonAdapter<ZenDate>(this, R.layout.item_zen_date, zenDates) {
            @Override
            public void bindItem(ViewHolder holder, ZenDate zenDate, final int position) {
                try {
                    // Each cell is given a fixed box dateWidth wide and 45dp tall, centered in the
                    // row.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dateWidth, (int) (density * 45));
                    lp.gravity = Gravity.CENTER;
                    holder.getItemView().setLayoutParams(lp);
                    TextView text = (TextView) holder.getView(R.id.item_zen_text);
                    // The strip is read in reverse order, so position 0 shows entry 9, label and state.
                    final int entry = zenDates.size() - position - 1;
                    text.setText(zenDates.get(entry).getDate());
                    if (zenDates.get(entry).getState() == 1) {
                        text.setSelected(true);
                        // The selected cell uses the larger 20sp text in a 45dp square; the others
                        // use 15sp in a 36dp square.
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_20_sp));
                        setSquareSize(text, 45);
                    } else {
                        text.setSelected(false);
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15_sp));
                        setSquareSize(text, 36);
                    }
                    // A tap marks only this cell's entry as selected and rebinds all rows.
                    holder.setOnClickListener(R.id.item_zen_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < zenDates.size(); i++) {
                                if (i != entry) {
                                    zenDates.get(i).setState(0);
                                } else {
                                    zenDates.get(i).setState(1);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        };

        // The strip scrolls horizontally. Scrolling to the list size moves it toward its last
        // cells, which show the first entries of zenDates.
        LinearLayoutManager recLayoutManager = new LinearLayoutManager(this);
        recLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(recLayoutManager);
        recycle.setAdapter(dateAdapter);
        recycle.smoothScrollToPosition(zenDates.size());

        new DialogManage().showPromptDialog(ZenCenterActivity.this, R.drawable.prompt_meditaion_video, "prompt_meditation_video_dialog", true);

        // Callbacks for the activity list: onClicked opens the feedback screen, onClicked1 opens
        // the detail screen with the whole TempleActive as an extra, and onClicked2 does nothing.
        applyAdapter = new MeditationApplyAdapter(ZenCenterActivity.this, new OnItemClickListen() {
            @Override
            public void onClicked(int id, Object bean) {
                TempleActive temple = (TempleActive) bean;
                Intent intent = new Intent(ZenCenterActivity.this, ActiveFeedBack.class);
                List<String> list = new ArrayList<>();
                // One JSONObject is reused for every feedback item. Each put overwrites the same
                // three keys, and toString copies the current values into the list before the next
                // item, so each list entry holds one item's fields.
                JSONObject object = new JSONObject();
                try {
                    if (temple.getListFeedback() != null) {
                        for (int i = 0; i < temple.getListFeedback().size(); i++) {
                            object.put("Contents", ((FeedBackBean) temple.getListFeedback().get(i)).getContents());
                            object.put("PicUrl", ((FeedBackBean) temple.getListFeedback().get(i)).getPicUrl());
                            object.put("InfoTypeId", ((FeedBackBean) temple.getListFeedback().get(i)).getInfoTypeId());
                            list.add(object.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The list is sent in its toString form, a bracketed, comma-separated string of
                // those JSON texts. With no feedback it is [].
                intent.putExtra("ListFeedback", list.toString());
                intent.putExtra("title", temple.getTitle());
                startActivity(intent);
            }

            @Override
            public void onClicked1(int id, Object bean) {
                TempleActive temple = (TempleActive) bean;
                Intent intent = new Intent(ZenCenterActivity.this, MeditationDetailActivity.class);
                intent.putExtra("data", temple);
                startActivity(intent);
            }

            @Override
            public void onClicked2(int id, Object bean) {

            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(applyAdapter);
        // The arguments are 200, the current page and the page size, passed in that order to
        // GetAllTempleActiveList.
        listActiveTask = new ListActive().executeOnExecutor(Executors.newCachedThreadPool(), 200, pageIndex, pageSize);

        // Only pull-up loading is enabled, and only when the user drags; automatic loading at the
        // end of the list is off.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request, so the first pull-up fetches
                // page 2. It is never rolled back, even when that page comes back empty.
                pageIndex++;
                listActiveTask = new ListActive().executeOnExecutor(Executors.newCachedThreadPool(), 200, pageIndex, pageSize);
                // The footer closes after a fixed 1000 ms delay, independent of when ListActive
                // finishes.
                smartRefresh.finishLoadMore(1000);
            }
        });
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());

        numberAdapter = new MeditationNumberAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int id, Object bean) {
                // bean is cast to DtoSitUserBean and used through DtoUserSimple, so DtoSitUserBean
                // must be a DtoUserSimple. Its code opens that user's center screen.
                DtoUserSimple beans = (DtoSitUserBean) bean;
                startActivity(new Intent(ZenCenterActivity.this, OtherUserCenterActivity.class).putExtra("user_code", beans.getCode()));
            }
        });
        meditationNumberRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        meditationNumberRecyclerView.setAdapter(numberAdapter);
        // Asks for page 1 with 5 rows, enough for one row of the five-column grid.
        curSitTask = new ListCurSit().executeOnExecutor(Executors.newCachedThreadPool(), 1, 5);
    }

    /**
     * Fetches one page of activities in the background and appends it on the main thread.
     * activeList is only ever appended to, so pages build up in the order their tasks finish.
     */
    private class ListActive extends AsyncTask<Integer, Void, List<TempleActive>> {

        @Override
        protected List<TempleActive> doInBackground(Integer... params) {
            try {
                DataHandle<List<TempleActive>> dataHandle = new DataHandle<List<TempleActive>>(new ArrayList<TempleActive>())
                        .appCallPost(AppCallPost.GetAllTempleActiveList(params[0], params[1], params[2]), new TypeToken<List<TempleActive>>() {
                        }.getType());

                List<TempleActive> appList = dataHandle.getResult();
                Log.e(TAG, appList.toString());
                return appList;

            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TempleActive> temples) {
            super.onPostExecute(temples);
            // A null or empty page adds nothing and leaves the adapter untouched.
            if (temples != null && temples.size() > 0) {
                activeList.addAll(temples);
                applyAdapter.refreshData(activeList);
            }
        }
    }

    /**
     * Tells the server a sit has started. Any exception is handed to ExCatch.handle, and the task
     * then yields null.
     */
    private class SitStart extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(false)
                        .appCallPost(AppCallPost.SitStart(), new TypeToken<Boolean>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }

        }

    }

    /**
     * Fetches the current-week summary. On success, onPostExecute replaces weekInfo, which the
     * week tab reads when tapped. A null result keeps the previous bean, so the tab goes on
     * showing the older or empty figures.
     */
    private class GetSitInfoCurWeek extends AsyncTask<Void, Void, DtoSitInfoBean> {

        @Override
        protected DtoSitInfoBean doInBackground(Void... params) {
            try {
                DataHandle<DtoSitInfoBean> dataHandle = new DataHandle<DtoSitInfoBean>(new DtoSitInfoBean())
                        .appCallPost(AppCallPost.GetSitInfoCurWeek(), new TypeToken<DtoSitInfoBean>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(DtoSitInfoBean dtoSitInfoBean) {
            super.onPostExecute(dtoSitInfoBean);
            if (dtoSitInfoBean != null) {
                try {
                    weekInfo = dtoSitInfoBean;
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

            }
        }
    }

    /**
     * Same pattern as the week task, filling monthInfo for the month tab.
     */
    private class GetSitInfoCurMonth extends AsyncTask<Void, Void, DtoSitInfoBean> {

        @Override
        protected DtoSitInfoBean doInBackground(Void... params) {
            try {
                DataHandle<DtoSitInfoBean> dataHandle = new DataHandle<DtoSitInfoBean>(new DtoSitInfoBean())
                        .appCallPost(AppCallPost.GetSitInfoCurMonth(), new TypeToken<DtoSitInfoBean>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(DtoSitInfoBean dtoSitInfoBean) {
            super.onPostExecute(dtoSitInfoBean);
            if (dtoSitInfoBean != null) {
                try {
                    monthInfo = dtoSitInfoBean;
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    /**
     * Same pattern again, filling allInfo for the all-time tab.
     */
    private class GetSitInfoAll extends AsyncTask<Void, Void, DtoSitInfoBean> {

        @Override
        protected DtoSitInfoBean doInBackground(Void... params) {
            try {
                DataHandle<DtoSitInfoBean> dataHandle = new DataHandle<DtoSitInfoBean>(new DtoSitInfoBean())
                        .appCallPost(AppCallPost.GetSitInfoAll(), new TypeToken<DtoSitInfoBean>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(DtoSitInfoBean dtoSitInfoBean) {
            super.onPostExecute(dtoSitInfoBean);
            if (dtoSitInfoBean != null) {
                try {
                    allInfo = dtoSitInfoBean;
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (meditationTask != null) {
            meditationTask.cancel(true);
            meditationTask = null;
        }

        if (listActiveTask != null) {
            listActiveTask.cancel(true);
            listActiveTask = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (bannerTask != null) {
            bannerTask.cancel(true);
            bannerTask = null;
        }
        if (curSitTask != null) {
            curSitTask.cancel(true);
            curSitTask = null;
        }
        if (sitStartTask != null) {
            sitStartTask.cancel(true);
            sitStartTask = null;
        }
        if (curWeekTask != null) {
            curWeekTask.cancel(true);
            curWeekTask = null;
        }
        if (curMonthTask != null) {
            curMonthTask.cancel(true);
            curMonthTask = null;
        }
        if (allInfoTask != null) {
            allInfoTask.cancel(true);
            allInfoTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops onResume from starting a second round of loads while MeditationTask is running. It is
     * set true in that task's doInBackground and false in its onPostExecute.
     */
    private boolean loading;

    /**
     * Activity-list paging starts at page 1 with 15 items per page, and onLoadMore increments
     * pageIndex.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    @Bind(R.id.cur_today)
    TextView mCurToday;
    @Bind(R.id.cur_week)
    TextView mCurWeek;
    @Bind(R.id.cur_month)
    TextView mCurMonth;
    @Bind(R.id.cur_total)
    TextView mCurTotal;
    @Bind(R.id.total_days)
    TextView totalDays;
    @Bind(R.id.total_time)
    TextView totalTime;
    @Bind(R.id.average_time)
    TextView averageTime;
    @Bind(R.id.average_time_1)
    TextView averageTime1;
    @Bind(R.id.longest_single)
    TextView longestSingle;

    /**
     * Cached copy of the skip_pranayama preference, refreshed on each tap of the start button.
     */
    private boolean skipPranayama = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!loading) {
            // The loading indicator is shown here and dismissed in MeditationTask.onPostExecute;
            // the summary tasks do not touch it.
            showLoading();
            meditationTask = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
            curWeekTask = new GetSitInfoCurWeek().executeOnExecutor(Executors.newCachedThreadPool());
            curMonthTask = new GetSitInfoCurMonth().executeOnExecutor(Executors.newCachedThreadPool());
            allInfoTask = new GetSitInfoAll().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Downloads the recent daily sitting records and parses them into rows off the main thread,
     * then merges them into zenDates on the main thread. doInBackground returns "success" after
     * parsing, "10003" when the response sets UsePool, and an empty string on a null response, a
     * server error or an exception.
     */
    class MeditationTask extends AsyncTask<String, String, String> {
        String error = "";
        /**
         * Parsed rows stay in the task and are read only in onPostExecute, after doInBackground
         * has finished.
         */
        private final List<ZenDate> rows = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            loading = true;
            try {
                MainApplication.responseSign = PreferencesUtils.getString(ZenCenterActivity.this, "ZenFragment");
                MainApplication.responseSign = "";
                // Requests page 1 with 10 rows.
                AppCall json = SitInMeditation.sitInMeditationList(1, 10);
                if (json == null) {
                    return result;
                }
                if ("".equals(json.Error)) {
                    if (json.UsePool) {
                        return "10003";
                    }
                    String resultString = new Gson().toJson(json.Result);
                    JSONObject object = new JSONObject(resultString);
                    JSONArray resultArray = object.getJSONArray("Rows");
                    // The response sign is stored under the same ZenFragment key that is read at
                    // the start of this method.
                    PreferencesUtils.putString(ZenCenterActivity.this, "ZenFragment", json.ResponseSign);
                    for (int i = 0; i < resultArray.length(); i++) {
                        // Each row is parsed again from its JSON string into a ZenDate with Gson.
                        rows.add(new Gson().fromJson(resultArray.getString(i), ZenDate.class));
                    }
                    return "success";
                } else {
                    error = json.Error;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                dismissLoading();
                loading = false;
                for (ZenDate temp : rows) {
                    for (ZenDate zen : zenDates) {
                        // A server row matches a local day when the row's createTime contains that
                        // day's createTime text, so a longer timestamp still matches its date. The
                        // first matching day takes the row and the inner loop stops.
                        if (temp.getCreateTime().contains(zen.getCreateTime())) {
                            zen.setTimes(temp.getTimes());
                            zen.setTotalDuration(temp.getTotalDuration());
                            zen.setTotalMinutes(temp.getTotalMinutes());
                            break;
                        }
                    }
                }
                // The strip gets a new list holding the same ZenDate objects, while the gallery
                // keeps sharing zenDates itself.
                List<ZenDate> data = new ArrayList<>();
                data.addAll(zenDates);
                galleyAdapter.setData(zenDates);
                // The selection jumps back to index 6 after every load, dropping any other day the
                // user had picked.
                gallery.setSelection(6);
                selectDate(6);
                // The strip is refreshed for both "success" and "10003"; only the empty-string
                // failure result skips it.
                if (!"".equals(s)) {
                    dateAdapter.replaceData(data);
                    if (recycle != null && zenDates != null) {
                        recycle.smoothScrollToPosition(zenDates.size());
                    }

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    /**
     * Summary beans replaced by the three GetSitInfo tasks and read only by the tab branches of
     * click. initData fills them before any tap, so those branches never see null.
     */
    private DtoSitInfoBean weekInfo;
    private DtoSitInfoBean monthInfo;
    private DtoSitInfoBean allInfo;
}
