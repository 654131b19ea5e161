/*
 * Shows a month calendar screen. For a tapped day it fills in the solar and lunar date, any lunar
 * festival, the yi and ji text read from a local table and the user's diary entry for that day,
 * next to weather handed in through the starting intent. ButterKnife binds the views first; then
 * initView, initUnits, initData and initCalendarListeners run in that order, because the header
 * text needs the unit strings and the date listeners reload through the presenter that initData
 * creates. ExperienceListPresenter loads entries and calls back onExperienceLoaded; day clicks
 * then look entries up in its list, and selectedDate and experience carry the current day into the
 * editor buttons. Sharing draws the scrolling content into a bitmap on the main thread, saves it
 * in SetCalendarTask's background step, then shares or publishes it or sets it as wallpaper
 * according to the task's action code.
 */
package britenex.buddha.lifo;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.activity.NewCalendarDiaryEditActivity;
import britenex.buddha.activity.interf.IExperienceListV;
import britenex.buddha.activity.presenter.ExperienceListPresenter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.YJDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.YJData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Solar;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CalendarScrollView;
import britenex.buddha.view.KCalendar;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  佛历日历
 */
public class CalendarActivity extends BaseActivity implements IExperienceListV {
    /**
     * Log tag for the click-count call in PublishTalkPost.
     */
    private static final String TAG = "CalendarActivity";
    @Bind(R.id.calendar_month)
    TextView calendar_month;
    @Bind(R.id.calendar_weather_type)
    TextView mWeatherTypeTv;
    @Bind(R.id.calendar_weather_templerature)
    TextView mWeatherTemperatureTv;
    @Bind(R.id.calendar)
    KCalendar kCalendar;
    @Bind(R.id.calendar_month_lunar)
    TextView calendarMonthLunar;
    @Bind(R.id.ll_festival)
    View ll_festival;
    @Bind(R.id.calendar_lunarFestival)
    TextView calendarLunarFestival;
    @Bind(R.id.calendar_yi)
    TextView calendarYi;
    @Bind(R.id.calendar_ji)
    TextView calendarJi;
    @Bind(R.id.goto_today)
    TextView mGotoToday;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.calendar_tip_view)
    View mExperienceView;
    @Bind(R.id.calendar_content_tv)
    TextView mExperienceContentTv;
    @Bind(R.id.calendar_check_btn)
    TextView mExperienceCheckBtn;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.linear)
    LinearLayout linear;
    /**
     * Static, so one YJDao is shared by every instance of this activity; it supplies the yi and ji
     * text for each date.
     */
    static YJDao yjDao = new YJDao();
    @Bind(R.id.experience_time)
    TextView mExperienceTime;
    @Bind(R.id.no_experience_data_layout)
    LinearLayout mNoExperienceDataLayout;
    @Bind(R.id.good_deeds)
    TextView mGoodDeeds;
    @Bind(R.id.bad_deeds)
    TextView mBadDeeds;
    @Bind(R.id.added)
    TextView mAdded;
    @Bind(R.id.experience_data_layout)
    LinearLayout mExperienceDataLayout;
    @Bind(R.id.good_deeds_layout)
    LinearLayout goodDeedsLayout;
    @Bind(R.id.bad_deeds_layout)
    LinearLayout badDeedsLayout;
    @Bind(R.id.added_layout)
    LinearLayout addedLayout;
    @Bind(R.id.experience_data)
    LinearLayout experienceData;
    @Bind(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img3)
    ImageView titleImg3;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.set_query)
    TextView setQuery;
    @Bind(R.id.no_experience_data)
    ImageView noExperienceData;
    @Bind(R.id.write)
    TextView write;
    @Bind(R.id.no_experience_data1)
    ImageView noExperienceData1;
    @Bind(R.id.edit)
    TextView edit;
    /**
     * Entry matched to the last tapped day, or null when none matched. The click handlers treat an
     * id above 0 as an existing entry that can be edited.
     */
    private ExperienceBean experience;
    /**
     * Contents text of that entry, cached when a tapped day has one.
     */
    private String contents = "";
    /**
     * Dropdown menu created by showMoreMenu. Each of its item handlers dismisses it, and onDestroy
     * dismisses it if it is still held.
     */
    private PopupWindow morePopup;
    /**
     * Localized year, month and day suffixes loaded in initUnits. They are public and static, so
     * whichever instance ran initUnits last sets them for every reader.
     */
    public static String yearUnit, monthUnit, dayUnit;
    /**
     * Day that reloads are requested for and that the editor buttons pass on as
     * calendar_diary_time. A day click sets it to the tapped date followed by
     * DateUtil.getCurrentTime(); a month change sets it from DateUtil.formatDate, and goto_today
     * from DateUtil.getToday().
     */
    private String selectedDate;

    /**
     * Created in initData. Uses check it for null, except the goto_today click.
     */
    private ExperienceListPresenter presenter;
    @Bind(R.id.scroll_view)
    CalendarScrollView scrollView;
    /**
     * Capture made in SetCalendarTask.onPreExecute and read by the task's later steps. A failed
     * capture leaves the earlier value in place.
     */
    private Bitmap screenshot;
    /**
     * Held so onDestroy can cancel the click-count upload.
     */
    private AsyncTask<Void, Void, Void> publishTask;
    /**
     * Path of the last saved share image, empty when saving failed; the publish branch attaches
     * this file.
     */
    private String imagePath;

    /**
     * bind must come before the init calls, because they all touch bound views. initUnits must
     * come before initCalendarListeners, which writes the header with the unit strings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initUnits();
        initData();
        initCalendarListeners();// 为日历控件组件绑定事件

        // The guide dialog shows only while the stored calendar_guide flag is false. The flag is
        // written right after, so the dialog appears once unless the stored preferences are
        // cleared.
        boolean guide = SpUtil.getBoolean(this, "calendar_guide");
        if (!guide) {
            DialogManage dm = new DialogManage();
            dm.showCalendarGuideDialog(CalendarActivity.this);
            SpUtil.putBoolean(this, "calendar_guide", true);
        }
        //上传点击次数
        publishTask = new PublishTalkPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Teardown pairs with onCreate. It unbinds the views, removes the EventBus subscription,
     * cancels the upload with interruption and dismisses the menu popup so it does not outlive the
     * window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (publishTask != null) {
            publishTask.cancel(true);
            publishTask = null;
        }
        //主动销毁弹窗
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
    }

    /**
     * Receives every EventBusMessage posted while the activity is registered. Only type 338 acts:
     * it reloads entries for selectedDate with the same 200 used by every load, and any exception
     * goes to ExCatch.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messag) {
        try {
            if (338 == messag.getType()) {
                if (presenter != null) {
                    if (!TextUtils.isEmpty(selectedDate)) {
                        presenter.loadExperienceList(selectedDate, 200);
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Formats the current moment as yyyy-MM-dd in the default time zone. That is the shape the
     * calendar passes as dateFormat, so the two can be compared with equals.
     */
    private String getTodayString() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    /**
     * Sets the header to the shown year and month with their unit suffixes. It then attaches the
     * day-click listener and a listener that reloads entries whenever the shown date changes.
     */
    private void initCalendarListeners() {
        calendar_month.setText(kCalendar.getCalendarYear() + yearUnit + kCalendar.getCalendarMonth() + monthUnit);

        kCalendar.setOnCalendarClickListener(calendarClickListener);// 为日历组件绑定点击事件

        kCalendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(Calendar calendarDate, int year, int month) {
                // The new date is stored before the reload, so later editor clicks carry it.
                Date date = calendarDate.getTime();
                selectedDate = DateUtil.formatDate(date);
                if (presenter != null) {
                    if (!TextUtils.isEmpty(selectedDate)) {
                        presenter.loadExperienceList(selectedDate, 200);
                    }
                }
            }
        });
    }

    /**
     * Must run before initCalendarListeners and before any day click, since both build header text
     * from these fields; unset, they would print as null.
     */
    private void initUnits() {
        yearUnit = getString(R.string.year);
        monthUnit = getString(R.string.month);
        dayUnit = getString(R.string.day);
    }

    /**
     * The three menu handlers all dismiss morePopup first, so they rely on showMoreMenu having
     * created it.
     */
    private void openRemindSet(View view) {
        morePopup.dismiss();
        Intent intent = new Intent(this, BuddhaFestivalRemindSet.class);
        startActivity(intent);
    }

    /**
     * dl is the calendar_dialog layout inside the popup, and it is hidden once the share dialog
     * has been opened.
     */
    private void onShareMenuClick(RelativeLayout dl, View view) {
        morePopup.dismiss();
        showShareDialog();
        dl.setVisibility(View.GONE);
    }

    /**
     * Opens the shared HTML screen on HttpConstant.flSmUrl, with a localized title passed as
     * title_name.
     */
    private void openDescription(View view) {
        morePopup.dismiss();
        Intent intent = new Intent(this, CommonHtmlActivity.class);
        String url = HttpConstant.flSmUrl;
        intent.putExtra("url", url);
        intent.putExtra("title_name", getString(R.string.foli_shuoming));
        startActivity(intent);
    }

    /**
     * Builds a fresh, focusable popup 160dp wide on each call and replaces morePopup.
     * showAsDropDown places it below the anchor's bottom-left corner, so an x offset of the
     * anchor's width and a y offset of minus its height move it to the anchor's top-right corner.
     * For a 300 by 120 pixel anchor, it starts 300 right and 120 up from the default spot. Any
     * failure, such as an id absent from the inflated layout, goes to ExCatch.
     */
    private void showMoreMenu() {
        try {
            View popupView = LayoutInflater.from(this).inflate(R.layout.calendar_more_pop, null);
            morePopup = new PopupWindow(popupView, Utils.dip2px(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置PopupWindow是否能响应外部点击事件
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // 设置PopupWindow的背景
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());
            LinearLayout remindLl = (LinearLayout) popupView.findViewById(R.id.title_text1);
            LinearLayout shareLl = (LinearLayout) popupView.findViewById(R.id.title_share);
            LinearLayout descriptionLl = (LinearLayout) popupView.findViewById(R.id.title_shuoming);
            RelativeLayout dl = (RelativeLayout) popupView.findViewById(R.id.calendar_dialog);
            remindLl.setOnClickListener(v -> openRemindSet(v));

            shareLl.setOnClickListener(v -> onShareMenuClick(dl, v));

            descriptionLl.setOnClickListener(v -> openDescription(v));

        } catch (Exception e2) {
            ExCatch.handle(e2);
        }
    }

    /**
     * 日历组件点击事件
     */
    KCalendar.OnCalendarClickListener calendarClickListener = new KCalendar.OnCalendarClickListener() {

        // Runs for each tapped cell with the cell's yyyy-MM-dd date string. selectedDate is
        // updated first. Clicks on a cell of the previous or next month then change nothing more;
        // otherwise the panels are refreshed from the calendar's BudCalendar, the yi-ji table and
        // the loaded entries.
        @Override
        public void onCalendarClick(int row, int col, String dateFormat) {
            try {
                // The current time is appended so the editor gets a full time stamp. If
                // getCurrentTime fails, the bare date set on the line before remains.
                selectedDate = dateFormat;
                String o = DateUtil.getCurrentTime();
                selectedDate = dateFormat + o;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                boolean isTodayClick = getTodayString().equals(dateFormat);
                BudCalendar budCalendar = kCalendar.getBudCalendarByDateString(dateFormat);
                // The month is the text between the first and last dash, so a date whose month
                // part is 03 gives 3. The calendar's month is compared on the same one-based
                // scale.
                int seltMonth = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));

                // True when the tapped month is the one just before or after the shown month. The
                // -11 tests cover the year boundary: with 1 shown and 12 tapped, 1 - 12 = -11, and
                // with 12 shown and 1 tapped, 1 - 12 = -11 as well.
                boolean isDateExceed = kCalendar.getCalendarMonth() - seltMonth == 1 || kCalendar.getCalendarMonth() - seltMonth == -11 ||
                        seltMonth - kCalendar.getCalendarMonth() == 1 || seltMonth - kCalendar.getCalendarMonth() == -11;
                if (!isDateExceed) {
                    // Without a BudCalendar for the date, the festival row keeps its earlier
                    // state.
                    if (budCalendar != null) {
                        String lunarFestival = budCalendar.getLunarFestival();
                        if (TextUtils.isEmpty(lunarFestival)) {
                            ll_festival.setVisibility(View.GONE);
                        } else {
                            ll_festival.setVisibility(View.VISIBLE);
                            calendarLunarFestival.setText(lunarFestival);
                        }
                    }

                    // When no yi-ji row exists for the date, the texts of the previous day stay on
                    // screen.
                    YJData yijiData = yjDao.queryByDate(dateFormat);
                    if (yijiData != null) {
                        calendarYi.setText(yijiData.getYi());
                        calendarJi.setText(yijiData.getJi());
                    }

                    // Month and day are zero-padded by hand before their unit suffixes, so month 3
                    // and day 5 become 03 and 05.
                    if (budCalendar != null) {
                    // 解析公历
                    Solar solar = budCalendar.getSolar();
                    calendar_month.setText(solar.getYear() + yearUnit + (solar.getMonth() < 10 ? "0" : "") + solar.getMonth() + monthUnit + (solar.getDay() < 10 ? "0" : "") + solar.getDay() + dayUnit);
                    // 解析农历
                    Lunar lunar = budCalendar.getLunar();
                    // monthNames is indexed from 0 while getMonth counts from 1, hence the -1. The
                    // string is the lunar label, month name, day name, the year name in
                    // parentheses and then the branch text.
                    String lunarStr = getResources().getString(R.string.lunar) + lunar.monthNames[lunar.getMonth() - 1] + monthUnit + lunar.getDayName(lunar.getDay()) + " (" + lunar.getYearName() + ")" + budCalendar.getBranch().toString();
                    calendarMonthLunar.setText(lunarStr);
                    }
                    mTitleName.setText(getString(R.string.zodiac));
                    mExperienceTime.setText(TimeUtil.formatDate(dateFormat));
                    // The entry comes from the presenter's loaded list, so only days covered by
                    // the last load can show one.
                    experience = findExperienceByDate(dateFormat);
                    // An entry counts only with a positive id. The added, good and bad sections
                    // are each shown only if they have text, and the no-data view is shown when
                    // all three are empty.
                    if (experience != null && experience.getId() > 0) {
                        mNoExperienceDataLayout.setVisibility(View.GONE);
                        mExperienceDataLayout.setVisibility(View.VISIBLE);
                        mExperienceCheckBtn.setTextColor(ContextCompat.getColor(CalendarActivity.this, R.color.color_ff666666));
                        mExperienceCheckBtn.setText(getString(R.string.notice_check_detail));
                        contents = experience.getContents();
                        if (!TextUtils.isEmpty(contents)) {
                            addedLayout.setVisibility(View.VISIBLE);
                            mAdded.setText(contents);
                        } else {
                            addedLayout.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(experience.getGoodKarma())) {
                            goodDeedsLayout.setVisibility(View.VISIBLE);
                            mGoodDeeds.setText(experience.getGoodKarma());
                        } else {
                            goodDeedsLayout.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(experience.getEvilKarma())) {
                            badDeedsLayout.setVisibility(View.VISIBLE);
                            mBadDeeds.setText(experience.getEvilKarma());
                        } else {
                            badDeedsLayout.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(contents) && TextUtils.isEmpty(experience.getGoodKarma()) && TextUtils.isEmpty(experience.getEvilKarma())) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            experienceData.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            experienceData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no entry, the empty layout is shown and the check button becomes a
                        // write prompt in its highlight colour.
                        mNoExperienceDataLayout.setVisibility(View.VISIBLE);
                        mExperienceDataLayout.setVisibility(View.GONE);
                        mExperienceCheckBtn.setTextColor(ContextCompat.getColor(CalendarActivity.this, R.color.color_ffccad52));
                        mExperienceCheckBtn.setText(getString(R.string.wirte_right_now));
                        mExperienceContentTv.setText(getString(R.string.wirte_not));
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    };

    /**
     * @Title: initView
     * @Description: 初始化应用顶部titleView
     */
    private void initView() {
        // Sets up the title bar: the share icon is shown, the other title items are hidden, and
        // the weather fields stay blank until initData fills them.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.remind));
        mWeatherTypeTv.setText("");
        mWeatherTemperatureTv.setText("");
        mTitleImg2.setImageResource(R.drawable.share_black_user);
    }

    /**
     * Scans the presenter's loaded list and returns the first entry whose createTime
     * DateUtil.isSameDay matches date. It returns null when there is no presenter, the list is
     * empty, nothing matches or an exception occurs.
     */
    public ExperienceBean findExperienceByDate(String date) {
        try {
            if (presenter != null) {
                if (presenter.getList() != null && presenter.getList().size() > 0) {
                    for (int i = 0; i < presenter.getList().size(); i++) {
                        if (DateUtil.isSameDay(((ExperienceBean) presenter.getList().get(i)).getCreateTime(), date)) {
                            return (ExperienceBean) presenter.getList().get(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hands the loaded list to the calendar. A non-empty list shows experienceData and an empty
     * one shows noDataLayout. kCalendar is checked because unbind in onDestroy sets it to null.
     */
    @Override
    public void onExperienceLoaded(List<ExperienceBean> experienceList, boolean isRefresh) {
        try {
            if (kCalendar != null) {
                kCalendar.setDataList(experienceList);
                if (experienceList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    experienceData.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    experienceData.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Neither the start nor the finish of loading changes the UI here.
     */
    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingFinish() {

    }

    /**
     * Creates the presenter and loads entries for today's date, then fills the weather line from
     * the location_city and today_weather extras.
     */
    private void initData() {
        try {
            presenter = new ExperienceListPresenter(this, this);
            presenter.loadExperienceList(DateUtil.getToday(), 200);
            if (getIntent() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    String cityName = "";
                    AMapLocation locationCity = getIntent().getParcelableExtra("location_city");
                    LocalWeatherLive todayWeather = getIntent().getParcelableExtra("today_weather");

                    // The city name is the district, or else the city, and is used only when the
                    // location's error code is 0. With city X and temperature 21 the line reads X
                    // 21 ℃; with no city it starts with a space.
                    if (locationCity != null && locationCity.getErrorCode() == 0) {
                        if (!TextUtils.isEmpty(locationCity.getDistrict())) {
                            cityName = locationCity.getDistrict();
                        } else if (!TextUtils.isEmpty(locationCity.getCity())) {
                            cityName = locationCity.getCity();
                        }
                    }
                    if (todayWeather == null) {
                        mWeatherTypeTv.setText("");
                        mWeatherTemperatureTv.setText("");
                    } else {
                        if (!TextUtils.isEmpty(todayWeather.getWeather())) {
                            mWeatherTypeTv.setText(todayWeather.getWeather());
                        } else {
                            mWeatherTypeTv.setText("");
                        }
                        if (!TextUtils.isEmpty(todayWeather.getTemperature())) {
                            mWeatherTemperatureTv.setText(cityName + " " + todayWeather.getTemperature() + " ℃");
                        } else {
                            mWeatherTemperatureTv.setText("");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_name, R.id.title_back, R.id.title_img2, R.id.goto_today, R.id.title_text1, R.id.calendar_content_tv, R.id.calendar_check_btn, R.id.set_query, R.id.no_experience_data, R.id.write, R.id.no_experience_data1, R.id.edit})
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回今天
            case R.id.goto_today:
                // Returns the calendar to the current day and reloads entries from today's date.
                kCalendar.showCalendar();
                selectedDate = DateUtil.getToday();
                presenter.loadExperienceList(DateUtil.getToday(), 200);
                break;
            // Both the back arrow and the title text close the screen.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img2:
                showShareDialog();
                break;
            case R.id.title_text1:
                Intent intent2 = new Intent(this, BuddhaFestivalRemindSet.class);
                startActivity(intent2);
                break;
            case R.id.set_query:
                Intent intent = new Intent(this, CalendarSelectActivity.class);
                startActivity(intent);
                break;
            // Opens the editor only for an existing entry (positive id), passing that entry and
            // selectedDate; otherwise the click does nothing.
            case R.id.edit:
            case R.id.no_experience_data1:
                if (experience != null && experience.getId() > 0) {
                    Intent intent3 = new Intent(this, NewCalendarDiaryEditActivity.class);
                    intent3.putExtra("calendar_diary_item", experience);
                    intent3.putExtra("calendar_diary_time", selectedDate);
                    startActivity(intent3);
                }
                break;
            // These open the editor for a new entry on selectedDate, with no entry item.
            case R.id.write:
            case R.id.calendar_check_btn:
            case R.id.no_experience_data:
                Intent intent1 = new Intent(this, NewCalendarDiaryEditActivity.class);
                intent1.putExtra("calendar_diary_time", selectedDate);
                startActivity(intent1);
                break;
            // When the selected day already has an entry with text, this click does nothing.
            // Otherwise the editor opens with whatever findExperienceByDate returns for
            // selectedDate, which may be null.
            case R.id.calendar_content_tv:
                if (experience != null && experience.getId() > 0 && !TextUtils.isEmpty(experience.getContents())) {
                    return;
                }
                Intent intent4 = new Intent(this, NewCalendarDiaryEditActivity.class);
                intent4.putExtra("calendar_diary_item", findExperienceByDate(selectedDate));
                intent4.putExtra("calendar_diary_time", selectedDate);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }


    /**
     * 弹出分享dialog
     */
    private void showShareDialog() {
        // When the user picks a target and ShareManage allows code 27, SetCalendarTask starts with
        // media set to the picked position, shareFrom 27 and action 2. It therefore takes the
        // share branch after saving.
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialog(CalendarActivity.this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int position) {
                if (ShareManage.canShare(CalendarActivity.this, 27)) {
                    new SetCalendarTask().executeOnExecutor(Executors.newCachedThreadPool(), position, 27, 2);
                }
            }

            @Override
            public void shareCancel() {

            }
        }, true);
    }

    /**
     * Background call that posts AppCallPost.UpdateClick through DataHandle and logs the integer
     * result. Failures go to ExCatch, and nothing reaches the UI.
     */
    private class PublishTalkPost extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                int count = 0;
                DataHandle<Integer> handle = new DataHandle<>(count);
                Integer result = (Integer) handle.appCallPost(AppCallPost.UpdateClick(), new TypeToken<Integer>() {
                }.getType()).getResult();
                LogUtil.getInstance().log(TAG, "PublishTalkPost: " + result);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }

    /**
     * Dialog with an empty title, shown when setting the wallpaper fails.
     */
    private void showWallpaperError() {
        String message = getString(R.string.set_wallpaper_error_tip);
        String know = getString(R.string.know);
        new TipDialog(this, "", message, know).show();
    }

    /**
     * Saves and uses a capture of the calendar content. onPreExecute draws the scroll view on the
     * main thread, doInBackground writes the JPEG and registers it with the media store, and
     * onPostExecute reports or shares the result. Parameters come in the order media, shareFrom,
     * action: action 0 sets the wallpaper, 1 saves to the album and any other value shares.
     */
    public class SetCalendarTask extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Defaults used until doInBackground copies the parameters in; onPostExecute reads action
         * and media from here.
         */
        private boolean success = false;
        private int action = 0;
        private int media = 0;
        private int shareFrom = 2;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                media = params[0];
                shareFrom = params[1];
                action = params[2];
                // Nothing is saved when the capture failed, and the result is false.
                if (screenshot == null) {
                    success = false;
                    return success;
                }
                // From Android Q on, the file goes to the app's own pictures folder; earlier
                // versions use the shared pictures folder. Both write fotang.jpg at quality 80.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imagePath = BitmapUtil.saveBitmap(screenshot, PathUtil.getAppPicturesDir(CalendarActivity.this), "fotang.jpg", 80);
                } else {
                    imagePath = BitmapUtil.saveBitmap(screenshot, PathUtil.getPicturesDir(), "fotang.jpg", 80);
                }
                if (!TextUtils.isEmpty(imagePath)) {
                    // The bitmap is also inserted into MediaStore, and a scan broadcast for the
                    // file path announces the new file.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            screenshot, imagePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(imagePath));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    success = true;
                } else {
                    // A platform share sends the bitmap itself, so it needs no saved file.
                    success = action > 1 && media >= 0;
                }
                // In wallpaper mode the size hint is set to the bitmap's size before setBitmap,
                // and a failure in this step alone turns the result false.
                if (action == 0 && screenshot != null) {
                    try {
                        WallpaperManager wm = WallpaperManager.getInstance(CalendarActivity.this);
                        wm.getDesiredMinimumHeight();
                        wm.getDesiredMinimumWidth();

                        wm.suggestDesiredDimensions(screenshot.getWidth(), screenshot.getHeight());
                        wm.setBitmap(screenshot); //添加壁纸

                        int h = wm.getDesiredMinimumHeight();
                        int w = wm.getDesiredMinimumWidth();
                        success = true;
                    } catch (Exception ignored) {
                        ExCatch.handle(ignored);
                        success = false;
                    }
                }
            } catch (Exception e) {
                // On any earlier failure, the capture is recycled and false is returned.
                ExCatch.handle(e);
                if (screenshot != null) {
                    screenshot.recycle();
                }
                success = false;
                return success;
            }
            return success;
        }

        /**
         * Runs on the main thread. On success, actions 0 and 1 show a toast; other actions open
         * the publish screen with the saved file when media is negative, or else hand the bitmap
         * to ShareManage.shareImage. On failure, only actions 0 and 1 show an error.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            try {
                dismissLoading();
                if (success) {
                    if (action == 0) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else if (action == 1) {
                        showToast(getString(R.string.save_to_alum_success));
                    } else {
                        if (media < 0) {

                            List<MediasItem> mediaResults = new ArrayList<>();
                            MediasItem mediasItem = new MediasItem();
                            // The publish screen receives one MediasItem of media type 1, whose
                            // path and thumbnail are the saved file and whose size is the file
                            // size as text.
                            mediasItem.setItemId("certificate");
                            mediasItem.setMediaType(1);
                            mediasItem.setMediaPath(imagePath);
                            mediasItem.setThumbnailPath(imagePath);
                            mediasItem.size = String.valueOf(FileUtil.getFileSize(imagePath));
                            mediaResults.add(mediasItem);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("media_result", mediasItem);
                            // publish_dynamic_for_theme is put as null, so no theme is attached.
                            bundle.putSerializable("publish_dynamic_for_theme", null);
                            ActivityUtil.startActivityWithBundle(CalendarActivity.this, DynamicPulishActivity.class, bundle);
                        } else {
                            ShareManage shareManage = new ShareManage();
                            shareManage.shareImage(CalendarActivity.this, media, shareFrom, screenshot, 5, 0);
                        }
                    }
                } else {
                    if (action == 0) {
                        showWallpaperError();
                    } else if (action == 1) {
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        /**
         * Captures on the main thread before the background step, with the width taken from the
         * scroll view and the height from linear. A 1080-pixel width over a 3000-pixel linear
         * gives 1080 × 3000 × 4 bytes = 12,960,000 bytes in ARGB_8888. If linear has height 0,
         * createBitmap throws, the error goes to ExCatch, and screenshot keeps its earlier value.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The spinner is closed by dismissLoading at the start of onPostExecute.
            showLoading();
            try {

                scrollView.setDrawingCacheEnabled(true);
                scrollView.buildDrawingCache();
                int h = linear.getHeight();
                screenshot = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenshot);
                scrollView.draw(canvas);
                scrollView.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
