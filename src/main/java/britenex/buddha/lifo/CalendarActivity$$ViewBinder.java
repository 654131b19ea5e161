/*
 * Wires CalendarActivity's view fields to its inflated layout through ButterKnife, and later
 * undoes that wiring. bind walks the layout ids one at a time: each is looked up as a required
 * view in source, cast to the field's declared type and stored on target. Twelve of them also get
 * a debouncing click listener that forwards to target.onClick, where a switch on the view id picks
 * the action. unbind sets every field that bind assigned back to null. bind must run after the
 * activity's content view is set, because every lookup expects its id to be present.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.CalendarScrollView;
import britenex.buddha.view.KCalendar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so the same binder serves CalendarActivity and any subclass of it. It keeps no
 * state of its own, so one instance can bind several targets.
 */
public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which throws with the description text when the id is
     * absent. castView throws the same way when the view's class does not match the field. So a
     * layout that lacks one of these ids stops binding at that point, and the fields after it stay
     * unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string is used only in error messages. The id is passed a second time
        // because castView reports it too.
        target.calendar_month = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_month, "field 'calendar_month'"), R.id.calendar_month, "field 'calendar_month'");
        target.mWeatherTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_weather_type, "field 'mWeatherTypeTv'"), R.id.calendar_weather_type, "field 'mWeatherTypeTv'");
        target.mWeatherTemperatureTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_weather_templerature, "field 'mWeatherTemperatureTv'"), R.id.calendar_weather_templerature, "field 'mWeatherTemperatureTv'");
        target.kCalendar = (KCalendar) finder.castView((View) finder.findRequiredView(source, R.id.calendar, "field 'kCalendar'"), R.id.calendar, "field 'kCalendar'");
        target.calendarMonthLunar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_month_lunar, "field 'calendarMonthLunar'"), R.id.calendar_month_lunar, "field 'calendarMonthLunar'");
        // ll_festival is declared as a plain View, so the found view is stored directly without a
        // cast.
        target.ll_festival = (View) finder.findRequiredView(source, R.id.ll_festival, "field 'll_festival'");
        target.calendarLunarFestival = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_lunarFestival, "field 'calendarLunarFestival'"), R.id.calendar_lunarFestival, "field 'calendarLunarFestival'");
        target.calendarYi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_yi, "field 'calendarYi'"), R.id.calendar_yi, "field 'calendarYi'");
        target.calendarJi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calendar_ji, "field 'calendarJi'"), R.id.calendar_ji, "field 'calendarJi'");
        // For ids that also carry a click handler, the found view is kept in the local variable
        // view. The same object is then cast into the field and given the listener, and the
        // description names both uses for the error message.
        View view = (View) finder.findRequiredView(source, R.id.goto_today, "field 'mGotoToday' and method 'onClick'");
        target.mGotoToday = (TextView) finder.castView(view, R.id.goto_today, "field 'mGotoToday'");
        // DebouncingOnClickListener drops further clicks on any debounced view until a reset,
        // posted to the main thread after the current click runs, has executed. A fast double tap
        // therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Every listener forwards to the same onClick, which tells the sources apart by
                // v.getId(). Making a new id clickable therefore also needs a matching case there.
                target.onClick(p0);
            }
        });
        // title_back and title_name both reach the branch of onClick that closes the activity.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
        target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // title_img1 gets no listener; only the ids listed in the activity's @OnClick annotation
        // are wired with one.
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
        target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mTitleView and mExperienceView are plain View fields, so like ll_festival they skip the
        // cast.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mExperienceView = (View) finder.findRequiredView(source, R.id.calendar_tip_view, "field 'mExperienceView'");
        view = (View) finder.findRequiredView(source, R.id.calendar_content_tv, "field 'mExperienceContentTv' and method 'onClick'");
        target.mExperienceContentTv = (TextView) finder.castView(view, R.id.calendar_content_tv, "field 'mExperienceContentTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.calendar_check_btn, "field 'mExperienceCheckBtn' and method 'onClick'");
        target.mExperienceCheckBtn = (TextView) finder.castView(view, R.id.calendar_check_btn, "field 'mExperienceCheckBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here through scrollView that get no listener are read, shown, hidden or
        // filled with text by the activity, but clicks on them are not routed through this binder.
        target.templeTopCloud = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.linear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear, "field 'linear'"), R.id.linear, "field 'linear'");
        target.mExperienceTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.experience_time, "field 'mExperienceTime'"), R.id.experience_time, "field 'mExperienceTime'");
        target.mNoExperienceDataLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_experience_data_layout, "field 'mNoExperienceDataLayout'"), R.id.no_experience_data_layout, "field 'mNoExperienceDataLayout'");
        target.mGoodDeeds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.good_deeds, "field 'mGoodDeeds'"), R.id.good_deeds, "field 'mGoodDeeds'");
        target.mBadDeeds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bad_deeds, "field 'mBadDeeds'"), R.id.bad_deeds, "field 'mBadDeeds'");
        target.mAdded = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.added, "field 'mAdded'"), R.id.added, "field 'mAdded'");
        target.mExperienceDataLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.experience_data_layout, "field 'mExperienceDataLayout'"), R.id.experience_data_layout, "field 'mExperienceDataLayout'");
        target.goodDeedsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.good_deeds_layout, "field 'goodDeedsLayout'"), R.id.good_deeds_layout, "field 'goodDeedsLayout'");
        target.badDeedsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bad_deeds_layout, "field 'badDeedsLayout'"), R.id.bad_deeds_layout, "field 'badDeedsLayout'");
        target.addedLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.added_layout, "field 'addedLayout'"), R.id.added_layout, "field 'addedLayout'");
        target.experienceData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.experience_data, "field 'experienceData'"), R.id.experience_data, "field 'experienceData'");
        target.noDataLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
        target.topLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.titleName1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        target.countdown = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
        target.titleImg3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img3, "field 'titleImg3'"), R.id.title_img3, "field 'titleImg3'");
        target.appTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        // set_query, no_experience_data, write, no_experience_data1 and edit reuse the view
        // variable in the same pattern. In onClick their clicks open the selection screen or the
        // diary editor.
        view = (View) finder.findRequiredView(source, R.id.set_query, "field 'setQuery' and method 'onClick'");
        target.setQuery = (TextView) finder.castView(view, R.id.set_query, "field 'setQuery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.no_experience_data, "field 'noExperienceData' and method 'onClick'");
        target.noExperienceData = (ImageView) finder.castView(view, R.id.no_experience_data, "field 'noExperienceData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.write, "field 'write' and method 'onClick'");
        target.write = (TextView) finder.castView(view, R.id.write, "field 'write'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.no_experience_data1, "field 'noExperienceData1' and method 'onClick'");
        target.noExperienceData1 = (ImageView) finder.castView(view, R.id.no_experience_data1, "field 'noExperienceData1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onClick'");
        target.edit = (TextView) finder.castView(view, R.id.edit, "field 'edit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // scrollView is bound last. The share task draws it into a bitmap, so binding has to
        // finish before any share starts.
        target.scrollView = (CalendarScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    }

    /**
     * Clears each reference that bind assigned, so the target stops holding views after teardown.
     * The click listeners set in bind stay attached to the views themselves.
     */
    public void unbind(T target) {
        // The assignments are independent of each other, so their order does not matter.
        target.calendar_month = null;
        target.mWeatherTypeTv = null;
        target.mWeatherTemperatureTv = null;
        target.kCalendar = null;
        target.calendarMonthLunar = null;
        target.ll_festival = null;
        target.calendarLunarFestival = null;
        target.calendarYi = null;
        target.calendarJi = null;
        target.mGotoToday = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mExperienceView = null;
        target.mExperienceContentTv = null;
        target.mExperienceCheckBtn = null;
        target.templeTopCloud = null;
        target.linear = null;
        target.mExperienceTime = null;
        target.mNoExperienceDataLayout = null;
        target.mGoodDeeds = null;
        target.mBadDeeds = null;
        target.mAdded = null;
        target.mExperienceDataLayout = null;
        target.goodDeedsLayout = null;
        target.badDeedsLayout = null;
        target.addedLayout = null;
        target.experienceData = null;
        target.noDataLayout = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.titleImg3 = null;
        target.appTitleLayout = null;
        target.layout = null;
        target.setQuery = null;
        target.noExperienceData = null;
        target.write = null;
        target.noExperienceData1 = null;
        target.edit = null;
        target.scrollView = null;
    }

}
