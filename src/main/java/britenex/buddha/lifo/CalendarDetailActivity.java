/*
 * Shows the YJData records for the type name passed in the launching Intent, limited to dates in
 * the next 365 days, and lets the user switch to a filtered list that keeps only records whose
 * day-of-week value is 1 or 7. onCreate runs initView, which reads the typeName, titleName and
 * index extras. It then runs initData, which fills the header with today's and next year's solar
 * and lunar dates and starts GetLocalData on a background executor. GetLocalData queries YJDao,
 * keeps records inside the window, sorts them and hands them to the UI thread, where they fill
 * allItems and the adapter. toggleWeekFilter switches the adapter between allItems and weekItems,
 * and onDestroy cancels a pending query.
 */
package britenex.buddha.lifo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.YJDao;
import britenex.buddha.entity.YJData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.lifo.adapter.CalendarDetailAdapter;
import britenex.buddha.utils.LunarCalendarUtils;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

public class CalendarDetailActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.total_day)
    TextView totalDay;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.select_week)
    ImageView selectWeek;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    /**
     * Set from the "typeName" extra in initView before initData runs, and passed to the background
     * query as its only argument.
     */
    private String typeName = "";
    private String displayTitle = "";
    /**
     * Stays empty until GetLocalData delivers a non-empty result; toggleWeekFilter does nothing
     * while it is empty.
     */
    private List<YJData> allItems;
    /**
     * Rebuilt from allItems each time the filter is switched on.
     */
    private List<YJData> weekItems;
    private AsyncTask<String, Void, List<YJData>> localDataTask;
    /**
     * Chooses which YJDao query runs, read from the "index" extra and 0 when that extra is absent.
     */
    private int selectedIndex = 0;

    private CalendarDetailAdapter calendarAdapter;

    @SuppressLint("SetTextI18n")
    private void initData() {
        allItems = new ArrayList<>();
        weekItems = new ArrayList<>();
        // Today's weekday label for the start-date header line.
        String nowDateZhou = TimeUtil.getWeekDayName(TimeUtil.getDateDayOfWeek(TimeUtil.getTodayDate()));
        // The result of TimeUtil.getTodayDay() is split on "-", and at least three numeric parts are
        // expected: index 0 is read as the year, 1 as the month and 2 as the day.
        int nowYear = Integer.parseInt(TimeUtil.getTodayDay().split("-")[0]);
        int nowMonth = Integer.parseInt(TimeUtil.getTodayDay().split("-")[1]);
        int nowDay = Integer.parseInt(TimeUtil.getTodayDay().split("-")[2]);
        // The returned array is read with index 1 as the lunar month and index 2 as the lunar day.
        int[] nowDateNongli = LunarCalendarUtils.solarToLunar(nowYear, nowMonth, nowDay);
        // Lunar days 1 to 10 take the 初 prefix, so day 5 prints 初 followed by the numeral for 5,
        // while day 15 prints the numeral alone.
        String day = nowDateNongli[2] < 11 ? "初" : "";

        startTime.setText(TimeUtil.toChineseDate(TimeUtil.getTodayDate())
                + " " + nowDateZhou
                + " " + LunarCalendarUtils.toChineseNumber(nowDateNongli[1]) + getString(R.string.month)
                + day + LunarCalendarUtils.toChineseNumber(nowDateNongli[2]));

        // The end of the range is today's month and day in the following year. It is built once in
        // 年月日 form for display and once with hyphens for getDayOfWeek; for year Y, month M and day
        // D this gives Y+1年M月D日 and Y+1-M-D, with M and D not zero-padded.
        String year = (nowYear + 1) + "年" + nowMonth + "月" + nowDay + "日";
        String dateOne = (nowYear + 1) + "-" + nowMonth + "-" + nowDay;
        int[] lastDateNongli = LunarCalendarUtils.solarToLunar(nowYear + 1, nowMonth, nowDay);
        String lastDateZhou = TimeUtil.getWeekDayName(TimeUtil.getDayOfWeek(dateOne));
        // Same 初 rule as for today's lunar day, here written with the opposite comparison.
        String day2 = lastDateNongli[2] >= 11 ? "" : "初";
        endTime.setText(TimeUtil.padChineseDate(year)
                + " " + lastDateZhou
                + " " + LunarCalendarUtils.toChineseNumber(lastDateNongli[1]) + getString(R.string.month)
                + day2 + LunarCalendarUtils.toChineseNumber(lastDateNongli[2]));
        // Item clicks reach this listener but do nothing.
        calendarAdapter = new CalendarDetailAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int PID, Object obj) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(calendarAdapter);
        // typeName becomes strings[0] in doInBackground, and selectedIndex is read there too, so
        // this must run after initView has set both. The handle is kept so onDestroy can cancel
        // it.
        localDataTask = new GetLocalData().executeOnExecutor(Executors.newCachedThreadPool(), typeName);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        selectWeek.setSelected(false);
        Intent intent = getIntent();
        if (intent != null) {
            typeName = intent.getStringExtra("typeName");
            displayTitle = intent.getStringExtra("titleName") + typeName;
            selectedIndex = intent.getIntExtra("index", 0);
            titleName.setText(displayTitle);
        }
    }

    /**
     * Acts only once data has loaded. Each call flips the selected state of select_week: when
     * selected, weekItems are shown; clicking again restores allItems and their count.
     */
    private void toggleWeekFilter() {
        if (allItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            if (selectWeek.isSelected()) {
                selectWeek.setSelected(false);
                if (calendarAdapter != null) {
                    calendarAdapter.refreshData(allItems);
                }
                totalDay.setText(String.format(getString(R.string.yi_total_day), displayTitle,allItems.size()));
            } else {
                // Cleared first so that repeated toggles do not stack duplicates.
                weekItems.clear();
                selectWeek.setSelected(true);
                // Now plus 365 days in milliseconds (365 × 86,400,000 = 31,536,000,000), the same
                // window GetLocalData applies. The window is measured again from the current time,
                // so a record whose date has passed since loading drops out of the filtered list.
                long maxDay = TimeUtil.currentTimeMillis() + 31536000000L;
                long ts = TimeUtil.currentTimeMillis();
                for (int i = 0; i < allItems.size(); i++) {
                    if (TimeUtil.parseDay(allItems.get(i).getDate()) > ts && TimeUtil.parseDay(allItems.get(i).getDate()) < maxDay) {
                        // Keeps only records whose getDayOfWeek value is 1 or 7.
                        if (TimeUtil.getDayOfWeek(allItems.get(i).getDate()) == 1 || TimeUtil.getDayOfWeek(allItems.get(i).getDate()) == 7) {
                            weekItems.add(allItems.get(i));
                        }
                    }
                }
                if (calendarAdapter != null) {
                    calendarAdapter.refreshData(weekItems);
                }
                // When no record qualifies, the list is hidden and the no-data layout and message
                // are shown. select_week stays selected, so the next click still restores
                // allItems.
                if (weekItems.size() > 0) {
                    totalDay.setText(String.format(getString(R.string.yi_total_day), displayTitle,weekItems.size()));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    totalDay.setText(String.format(getString(R.string.no_calendar_data), displayTitle));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_detail);
        ButterKnife.bind(this);
        // initView must come first because it reads the Intent extras that initData and the
        // background query depend on.
        initView();
        initData();
    }

    /**
     * Loads and filters records off the UI thread; the views are touched only in onPostExecute.
     */
    private class GetLocalData extends AsyncTask<String, Void, List<YJData>> {

        @Override
        protected List<YJData> doInBackground(String... strings) {
            try {
                YJDao yjDao = new YJDao();
                List<YJData> yjDataList = new ArrayList<>();
                // Index 0 reads through yjDao.queryByYi and index 1 through yjDao.queryByJi. Any other index
                // leaves the list empty, so the no-data layout is shown.
                if (selectedIndex == 0) {
                    yjDataList = yjDao.queryByYi(strings[0]);
                } else if (selectedIndex == 1) {
                    yjDataList = yjDao.queryByJi(strings[0]);
                }

                List<YJData> yjDatas = new ArrayList<>();
                // The window is open at both ends: a record must parse to strictly after now and
                // strictly before now plus 365 days.
                long maxDay = TimeUtil.currentTimeMillis() + 31536000000L;
                long ts = TimeUtil.currentTimeMillis();
                if (yjDataList.size() > 0) {
                    for (int i = 0; i < yjDataList.size(); i++) {
                        if (TimeUtil.parseDay(yjDataList.get(i).getDate()) > ts && TimeUtil.parseDay(yjDataList.get(i).getDate()) < maxDay) {
                            yjDatas.add(yjDataList.get(i));
                        }
                    }
                    // Sorts by the raw date strings. case1 and case2 are swapped and the
                    // comparison negated, which gives ascending string order with yjData1 before
                    // yjData2 when its date compares lower. Records with an empty date sort ahead
                    // of dated ones. String order matches calendar order only when the date parts
                    // have equal widths.
                    Collections.sort(yjDatas, new Comparator<YJData>() {
                        @Override
                        public int compare(YJData yjData1, YJData yjData2) {
                            try {
                                String case1 = yjData2.getDate();
                                String case2 = yjData1.getDate();
                                if (TextUtils.isEmpty(case1)) {
                                    return 1;
                                }
                                if (TextUtils.isEmpty(case2)) {
                                    return -1;
                                }
                                return -case1.compareTo(case2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached only when the comparison threw; the pair is then reported as
                            // yjData1 after yjData2.
                            return 1;
                        }
                    });
                }
                return yjDatas;
            } catch (Exception e) {
                // Any failure in the query, filter or sort yields an empty list, which
                // onPostExecute shows as no data.
                ExCatch.handle(e);
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<YJData> yjDataList) {
            super.onPostExecute(yjDataList);
            if (yjDataList.size() > 0) {
                // Filled on the UI thread so that toggleWeekFilter can later rebuild from the
                // full sorted list.
                allItems.addAll(yjDataList);
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                // The adapter receives the task's own list, while allItems is a separate list
                // holding the same elements.
                calendarAdapter.refreshData(yjDataList);
                totalDay.setText(String.format(getString(R.string.yi_total_day), displayTitle,yjDataList.size()));
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                // no_calendar_data is formatted with displayTitle alone, without a count.
                totalDay.setText(String.format(getString(R.string.no_calendar_data), displayTitle));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the background work if it is running, and it stops onPostExecute
        // from running after the activity is gone.
        if (localDataTask != null) {
            localDataTask.cancel(true);
            localDataTask = null;
        }
    }

    /**
     * The back arrow and the title text both close the screen; select_week toggles the filter.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.select_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.select_week:
                toggleWeekFilter();
                break;
        }
    }
}
