/*
 * Connects the meditation screen's layout to its fields. bind looks up each view by id in source,
 * checks its type, stores it in the matching field of target, and attaches a click listener to
 * every view that the activity's click method handles. Lookups run in a fixed sequence, and the
 * first missing or mistyped view throws, which leaves the later fields unset. unbind, reached
 * through ButterKnife.unbind in the activity's onDestroy, clears the same fields so the activity
 * no longer holds references to its views.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets this binder fill the activity or any subclass of it. It writes straight
 * into the target's fields, so those fields must not be private.
 */
public class ZenCenterActivity$$ViewBinder<T extends britenex.buddha.lifo.ZenCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reference is reused for every lookup. Each view is found first and then cast in a
    // separate step, so the failure message can name the field involved.
    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout without any of
    // these ids fails here at bind time rather than later with a null field. The quoted
    // description is used only in that error message.
    view = finder.findRequiredView(source, R.id.zen_recycler, "field 'recycle'");
    // castView reports a view of the wrong widget class using the same field description, instead
    // of failing with a bare ClassCastException.
    target.recycle = (RecyclerView) finder.castView(view, R.id.zen_recycler, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.zen_select_time, "field 'zenSelectTime'");
    target.zenSelectTime = (TextView) finder.castView(view, R.id.zen_select_time, "field 'zenSelectTime'");
    view = finder.findRequiredView(source, R.id.zen_count, "field 'zenCount'");
    target.zenCount = (TextView) finder.castView(view, R.id.zen_count, "field 'zenCount'");
    view = finder.findRequiredView(source, R.id.zen_total_times, "field 'zenTotalTimes'");
    target.zenTotalTimes = (TextView) finder.castView(view, R.id.zen_total_times, "field 'zenTotalTimes'");
    view = finder.findRequiredView(source, R.id.zen_date_text, "field 'zenDateText'");
    target.zenDateText = (TextView) finder.castView(view, R.id.zen_date_text, "field 'zenDateText'");
    view = finder.findRequiredView(source, R.id.zen_gallery_date, "field 'gallery'");
    target.gallery = (Gallery) finder.castView(view, R.id.zen_gallery_date, "field 'gallery'");
    // When a view is both a field and a click target, the description names both. The listener is
    // attached to the same view object that was just cast into the field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'click'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // ButterKnife's debouncing listener ignores a tap that arrives before the reset it posts after
    // the previous accepted click has run, so a fast double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards to the single click method. That method tells the views apart by
        // id, so this view's id must appear in its switch for the tap to do anything.
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'click'");
    target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Views that are only read or restyled by the activity get a field but no listener.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'click'");
    target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // No cast is needed because the field is declared as a plain View.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
    target.mFrameLayout = (FrameLayout) finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
    // The start button's listener is attached even while selectDate has disabled the button; a
    // disabled view does not deliver clicks, so the listener stays idle until the button is
    // enabled again.
    view = finder.findRequiredView(source, R.id.zen_start_zen, "field 'mZenStartZen' and method 'click'");
    target.mZenStartZen = (TextView) finder.castView(view, R.id.zen_start_zen, "field 'mZenStartZen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    target.mCarouselFigureView = (CarouselFigureView) finder.castView(view, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = (TextView) finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = (TextView) finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = (RelativeLayout) finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    // The text and the arrow image next to it each get a listener, and click treats both ids as
    // the same action.
    view = finder.findRequiredView(source, R.id.load_more, "field 'loadMore' and method 'click'");
    target.loadMore = (TextView) finder.castView(view, R.id.load_more, "field 'loadMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_img, "field 'loadMoreImg' and method 'click'");
    target.loadMoreImg = (ImageView) finder.castView(view, R.id.load_more_img, "field 'loadMoreImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.meditation_number_recycler_view, "field 'meditationNumberRecyclerView'");
    target.meditationNumberRecyclerView = (RecyclerView) finder.castView(view, R.id.meditation_number_recycler_view, "field 'meditationNumberRecyclerView'");
    view = finder.findRequiredView(source, R.id.meditation_number_layout, "field 'meditationNumberLayout'");
    target.meditationNumberLayout = (LinearLayout) finder.castView(view, R.id.meditation_number_layout, "field 'meditationNumberLayout'");
    view = finder.findRequiredView(source, R.id.load_more_data, "field 'loadMoreData' and method 'click'");
    target.loadMoreData = (TextView) finder.castView(view, R.id.load_more_data, "field 'loadMoreData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_data_img, "field 'loadMoreDataImg' and method 'click'");
    target.loadMoreDataImg = (ImageView) finder.castView(view, R.id.load_more_data_img, "field 'loadMoreDataImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.meditation_member, "field 'meditationMember'");
    target.meditationMember = (TextView) finder.castView(view, R.id.meditation_member, "field 'meditationMember'");
    view = finder.findRequiredView(source, R.id.viewFlow, "field 'viewFlow'");
    target.viewFlow = (ViewFlow) finder.castView(view, R.id.viewFlow, "field 'viewFlow'");
    view = finder.findRequiredView(source, R.id.viewFlowIndic, "field 'inDic'");
    target.inDic = (CircleFlowIndicator) finder.castView(view, R.id.viewFlowIndic, "field 'inDic'");
    view = finder.findRequiredView(source, R.id.text_today, "field 'textToday'");
    target.textToday = (TextView) finder.castView(view, R.id.text_today, "field 'textToday'");
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = (FrameLayout) finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
    // Each of the four period tabs gets its own listener. click restyles all four tabs and refills
    // the statistics row according to which tab was tapped.
    view = finder.findRequiredView(source, R.id.cur_today, "field 'mCurToday' and method 'click'");
    target.mCurToday = (TextView) finder.castView(view, R.id.cur_today, "field 'mCurToday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cur_week, "field 'mCurWeek' and method 'click'");
    target.mCurWeek = (TextView) finder.castView(view, R.id.cur_week, "field 'mCurWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cur_month, "field 'mCurMonth' and method 'click'");
    target.mCurMonth = (TextView) finder.castView(view, R.id.cur_month, "field 'mCurMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cur_total, "field 'mCurTotal' and method 'click'");
    target.mCurTotal = (TextView) finder.castView(view, R.id.cur_total, "field 'mCurTotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The statistics row fields are bound last. They must be present before the activity's
    // initView, selectDate and tab handlers run.
    view = finder.findRequiredView(source, R.id.total_days, "field 'totalDays'");
    target.totalDays = (TextView) finder.castView(view, R.id.total_days, "field 'totalDays'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTime'");
    target.totalTime = (TextView) finder.castView(view, R.id.total_time, "field 'totalTime'");
    view = finder.findRequiredView(source, R.id.average_time, "field 'averageTime'");
    target.averageTime = (TextView) finder.castView(view, R.id.average_time, "field 'averageTime'");
    view = finder.findRequiredView(source, R.id.average_time_1, "field 'averageTime1'");
    target.averageTime1 = (TextView) finder.castView(view, R.id.average_time_1, "field 'averageTime1'");
    view = finder.findRequiredView(source, R.id.longest_single, "field 'longestSingle'");
    target.longestSingle = (TextView) finder.castView(view, R.id.longest_single, "field 'longestSingle'");
  }

  @Override
  public void unbind(T target) {
    target.recycle = null;
    target.zenSelectTime = null;
    target.zenCount = null;
    target.zenTotalTimes = null;
    target.zenDateText = null;
    target.gallery = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mFrameLayout = null;
    target.mZenStartZen = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.mCarouselFigureView = null;
    target.titleName1 = null;
    target.countdown = null;
    target.appTitleLayout = null;
    target.loadMore = null;
    target.loadMoreImg = null;
    target.meditationNumberRecyclerView = null;
    target.meditationNumberLayout = null;
    target.loadMoreData = null;
    target.loadMoreDataImg = null;
    target.meditationMember = null;
    target.viewFlow = null;
    target.inDic = null;
    target.textToday = null;
    target.templeTopCloud = null;
    target.mCurToday = null;
    target.mCurWeek = null;
    target.mCurMonth = null;
    target.mCurTotal = null;
    target.totalDays = null;
    target.totalTime = null;
    target.averageTime = null;
    target.averageTime1 = null;
    target.longestSingle = null;
  }
}
