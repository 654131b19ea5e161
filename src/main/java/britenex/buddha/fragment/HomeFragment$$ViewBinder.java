/*
 * Connects the home screen fragment to the views in its inflated layout. bind looks up each view
 * by resource id, stores it in the matching field of the fragment, and attaches click listeners
 * that all forward to the fragment's single onViewClicked handler. unbind later sets those fields
 * back to null. bind has to run before the fragment touches any of these fields, and unbind should
 * follow once the layout is discarded, so the fragment stops holding views it no longer shows.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.view.carouselfigure.view.HorizontalCarouselFigureView;
import britenex.buddha.view.carouselfigure.view.VerticalCarouselFigureView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Writes straight into the fragment's fields, so each bound field and onViewClicked must be
 * visible from this package. Renaming a field or changing its type in HomeFragment has to be
 * matched here, or this class stops compiling.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each setOnClickListener call acts on the view
    // found just above it, so a listener block must stay directly after its own lookup. If it is
    // moved below the next findRequiredView, it attaches to the wrong view.
    View view;
    // findRequiredView throws instead of returning null when the id is missing from source. The
    // quoted text only names the field in that exception's message; it plays no part in the lookup
    // itself.
    view = finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    // castView converts the found view to the field's declared type, inferred from the assignment.
    // If the layout puts a different widget class at this id, castView throws an exception naming
    // the field instead of storing an unusable reference.
    target.mCarouselFigureView = finder.castView(view, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    // Views that need both a field and a click handler are found once. The message lists both
    // uses, so a missing id reports every binding that depends on it.
    view = finder.findRequiredView(source, R.id.study_title_lifo, "field 'mStudyLifo' and method 'onViewClicked'");
    target.mStudyLifo = finder.castView(view, R.id.study_title_lifo, "field 'mStudyLifo'");
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its instances.
    // After one click is handled, the flag stays off until a runnable posted to the main thread
    // turns it back on. For example, if search_btn and next_music are tapped within that gap, only
    // the first tap reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind calls the same handler. The clicked view passed in here is the
        // only thing onViewClicked can use to tell the sources apart, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_confretulation, "field 'mStudyTitleConfretulation' and method 'onViewClicked'");
    target.mStudyTitleConfretulation = finder.castView(view, R.id.study_title_confretulation, "field 'mStudyTitleConfretulation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_zuochan, "field 'mStudyZuochan' and method 'onViewClicked'");
    target.mStudyZuochan = finder.castView(view, R.id.study_title_zuochan, "field 'mStudyZuochan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_rili, "field 'mStudyRili' and method 'onViewClicked'");
    target.mStudyRili = finder.castView(view, R.id.study_title_rili, "field 'mStudyRili'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler view is bound only as a field with no click listener. Item clicks are not
    // routed through onViewClicked by this class.
    view = finder.findRequiredView(source, R.id.super_recyclerview, "field 'mSuperRecyclerview'");
    target.mSuperRecyclerview = finder.castView(view, R.id.super_recyclerview, "field 'mSuperRecyclerview'");
    // The id app_home_more_layout is stored in mNewsMoreLayout, so the field name and the id name
    // differ. Search by the id when tracing this view from the layout file.
    view = finder.findRequiredView(source, R.id.app_home_more_layout, "field 'mNewsMoreLayout' and method 'onViewClicked'");
    target.mNewsMoreLayout = finder.castView(view, R.id.app_home_more_layout, "field 'mNewsMoreLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_new_bottom_layout, "field 'mNewBottomLayout' and method 'onViewClicked'");
    target.mNewBottomLayout = finder.castView(view, R.id.home_new_bottom_layout, "field 'mNewBottomLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // status_bar_fix is stored in mStartBarView without castView, because the field accepts a
    // plain View. Any widget class at this id binds without a type check.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
    target.mStartBarView = view;
    // The field ll is bound to the id ll with a type check against its declared type and no
    // listener.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.image_banner_linear, "field 'imageBannerLinear' and method 'onViewClicked'");
    target.imageBannerLinear = finder.castView(view, R.id.image_banner_linear, "field 'imageBannerLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // Like mStartBarView, mLandChatTip takes the raw View, so any widget at land_chat_tip is
    // accepted as is.
    view = finder.findRequiredView(source, R.id.land_chat_tip, "field 'mLandChatTip'");
    target.mLandChatTip = view;
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.land_chat_iv, "field 'landChatIv'");
    target.landChatIv = finder.castView(view, R.id.land_chat_iv, "field 'landChatIv'");
    // The chat area is split between two bindings. landChatIv is bound above as a field only,
    // while its container landChatLayout gets the click listener, so taps anywhere in the layout
    // reach onViewClicked.
    view = finder.findRequiredView(source, R.id.land_chat_layout, "field 'landChatLayout' and method 'onViewClicked'");
    target.landChatLayout = finder.castView(view, R.id.land_chat_layout, "field 'landChatLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_more_tag, "field 'newsMoreTag'");
    target.newsMoreTag = finder.castView(view, R.id.news_more_tag, "field 'newsMoreTag'");
    // smartRefresh is bound only as a field. Any refresh or load listeners on it must be set by
    // the fragment after bind returns, because nothing here configures it.
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    // The music views form one group. The cover, the dialog container, play or stop, next and
    // delete each forward clicks, while songName and singerName are fields only, for the fragment
    // to fill in.
    view = finder.findRequiredView(source, R.id.music_cover, "field 'musicCover' and method 'onViewClicked'");
    target.musicCover = finder.castView(view, R.id.music_cover, "field 'musicCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.song_name, "field 'songName'");
    target.songName = finder.castView(view, R.id.song_name, "field 'songName'");
    view = finder.findRequiredView(source, R.id.singer_name, "field 'singerName'");
    target.singerName = finder.castView(view, R.id.singer_name, "field 'singerName'");
    view = finder.findRequiredView(source, R.id.music_dialog_layout, "field 'musicDialogLayout' and method 'onViewClicked'");
    target.musicDialogLayout = finder.castView(view, R.id.music_dialog_layout, "field 'musicDialogLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_or_stop, "field 'mPlayOrStop' and method 'onViewClicked'");
    target.mPlayOrStop = finder.castView(view, R.id.play_or_stop, "field 'mPlayOrStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_music, "field 'nextMusic' and method 'onViewClicked'");
    target.nextMusic = finder.castView(view, R.id.next_music, "field 'nextMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_dialog, "field 'deleteDialog' and method 'onViewClicked'");
    target.deleteDialog = finder.castView(view, R.id.delete_dialog, "field 'deleteDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message banner and its container are fields only. Showing, hiding or feeding text to
    // them is left to the fragment.
    view = finder.findRequiredView(source, R.id.banner_view_message, "field 'bannerViewMessage'");
    target.bannerViewMessage = finder.castView(view, R.id.banner_view_message, "field 'bannerViewMessage'");
    view = finder.findRequiredView(source, R.id.banner_view_message_layout, "field 'bannerViewMessageLayout'");
    target.bannerViewMessageLayout = finder.castView(view, R.id.banner_view_message_layout, "field 'bannerViewMessageLayout'");
    view = finder.findRequiredView(source, R.id.qifu, "field 'qifu'");
    target.qifu = finder.castView(view, R.id.qifu, "field 'qifu'");
    // The general, vertical and horizontal carousel views are bound as three separate fields of
    // three distinct types. Each id must hold its own matching view class, or castView fails for
    // that field.
    view = finder.findRequiredView(source, R.id.vertical_carousel_figure_view, "field 'verticalCarouselFigureView'");
    target.verticalCarouselFigureView = finder.castView(view, R.id.vertical_carousel_figure_view, "field 'verticalCarouselFigureView'");
    view = finder.findRequiredView(source, R.id.horizontal_carousel_figure_view, "field 'horizontalCarouselFigureView'");
    target.horizontalCarouselFigureView = finder.castView(view, R.id.horizontal_carousel_figure_view, "field 'horizontalCarouselFigureView'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.qifu_tv, "field 'qifuTv'");
    target.qifuTv = finder.castView(view, R.id.qifu_tv, "field 'qifuTv'");
    // signBtnImg and signBtnTv have no listeners. Clicks on the sign area only reach onViewClicked
    // through signBtn, bound further down, and only if that view actually receives the touch.
    view = finder.findRequiredView(source, R.id.sign_btn_img, "field 'signBtnImg'");
    target.signBtnImg = finder.castView(view, R.id.sign_btn_img, "field 'signBtnImg'");
    view = finder.findRequiredView(source, R.id.sign_btn_tv, "field 'signBtnTv'");
    target.signBtnTv = finder.castView(view, R.id.sign_btn_tv, "field 'signBtnTv'");
    // The study title entries follow one pattern: the clickable container gets a field and a
    // listener, and its image and text children are bound later as plain fields.
    view = finder.findRequiredView(source, R.id.study_title_wish, "field 'mStudyTitleWish' and method 'onViewClicked'");
    target.mStudyTitleWish = finder.castView(view, R.id.study_title_wish, "field 'mStudyTitleWish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.peifu_layout, "field 'mPeifuLayout' and method 'onViewClicked'");
    target.mPeifuLayout = finder.castView(view, R.id.peifu_layout, "field 'mPeifuLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_virtual_light, "field 'mStudyTitleVirtualLight' and method 'onViewClicked'");
    target.mStudyTitleVirtualLight = finder.castView(view, R.id.study_title_virtual_light, "field 'mStudyTitleVirtualLight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_answer, "field 'mStudyTitleAnswer' and method 'onViewClicked'");
    target.mStudyTitleAnswer = finder.castView(view, R.id.study_title_answer, "field 'mStudyTitleAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_book, "field 'mStudyTitleBook' and method 'onViewClicked'");
    target.mStudyTitleBook = finder.castView(view, R.id.study_title_book, "field 'mStudyTitleBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_music, "field 'mStudyTitleMusic' and method 'onViewClicked'");
    target.mStudyTitleMusic = finder.castView(view, R.id.study_title_music, "field 'mStudyTitleMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to riliTv, each image and text pair only gives the fragment references for
    // changing icons or labels. Clicks on them count only if they land inside a container that has
    // a listener.
    view = finder.findRequiredView(source, R.id.wish_img, "field 'wishImg'");
    target.wishImg = finder.castView(view, R.id.wish_img, "field 'wishImg'");
    view = finder.findRequiredView(source, R.id.wish_tv, "field 'wishTv'");
    target.wishTv = finder.castView(view, R.id.wish_tv, "field 'wishTv'");
    view = finder.findRequiredView(source, R.id.confretulation, "field 'confretulation'");
    target.confretulation = finder.castView(view, R.id.confretulation, "field 'confretulation'");
    view = finder.findRequiredView(source, R.id.confretulation_tv, "field 'confretulationTv'");
    target.confretulationTv = finder.castView(view, R.id.confretulation_tv, "field 'confretulationTv'");
    view = finder.findRequiredView(source, R.id.peifu_img, "field 'peifuImg'");
    target.peifuImg = finder.castView(view, R.id.peifu_img, "field 'peifuImg'");
    view = finder.findRequiredView(source, R.id.peifu_tv, "field 'peifuTv'");
    target.peifuTv = finder.castView(view, R.id.peifu_tv, "field 'peifuTv'");
    view = finder.findRequiredView(source, R.id.virtual_light_img, "field 'virtualLightImg'");
    target.virtualLightImg = finder.castView(view, R.id.virtual_light_img, "field 'virtualLightImg'");
    view = finder.findRequiredView(source, R.id.virtual_light_tv, "field 'virtualLightTv'");
    target.virtualLightTv = finder.castView(view, R.id.virtual_light_tv, "field 'virtualLightTv'");
    view = finder.findRequiredView(source, R.id.study_answer_img, "field 'studyAnswerImg'");
    target.studyAnswerImg = finder.castView(view, R.id.study_answer_img, "field 'studyAnswerImg'");
    view = finder.findRequiredView(source, R.id.study_answer_tv, "field 'studyAnswerTv'");
    target.studyAnswerTv = finder.castView(view, R.id.study_answer_tv, "field 'studyAnswerTv'");
    view = finder.findRequiredView(source, R.id.zuochan_img, "field 'zuochanImg'");
    target.zuochanImg = finder.castView(view, R.id.zuochan_img, "field 'zuochanImg'");
    view = finder.findRequiredView(source, R.id.zuochan_tv, "field 'zuochanTv'");
    target.zuochanTv = finder.castView(view, R.id.zuochan_tv, "field 'zuochanTv'");
    view = finder.findRequiredView(source, R.id.book_img, "field 'bookImg'");
    target.bookImg = finder.castView(view, R.id.book_img, "field 'bookImg'");
    view = finder.findRequiredView(source, R.id.book_tv, "field 'bookTv'");
    target.bookTv = finder.castView(view, R.id.book_tv, "field 'bookTv'");
    view = finder.findRequiredView(source, R.id.music_img, "field 'musicImg'");
    target.musicImg = finder.castView(view, R.id.music_img, "field 'musicImg'");
    view = finder.findRequiredView(source, R.id.music_tv, "field 'musicTv'");
    target.musicTv = finder.castView(view, R.id.music_tv, "field 'musicTv'");
    view = finder.findRequiredView(source, R.id.rili_img, "field 'riliImg'");
    target.riliImg = finder.castView(view, R.id.rili_img, "field 'riliImg'");
    view = finder.findRequiredView(source, R.id.rili_tv, "field 'riliTv'");
    target.riliTv = finder.castView(view, R.id.rili_tv, "field 'riliTv'");
    // signBtn is bound after its image and text children. Order matters only for which field is
    // left null if a lookup throws, since each lookup is independent.
    view = finder.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = finder.castView(view, R.id.sign_btn, "field 'signBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.measure_title, "field 'measureTitle'");
    target.measureTitle = finder.castView(view, R.id.measure_title, "field 'measureTitle'");
    // everyDayTest and everyDayCourse are clickable entries, while measureTitle and courseTitle
    // above them are text fields only.
    view = finder.findRequiredView(source, R.id.every_day_test, "field 'everyDayTest' and method 'onViewClicked'");
    target.everyDayTest = finder.castView(view, R.id.every_day_test, "field 'everyDayTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_title, "field 'courseTitle'");
    target.courseTitle = finder.castView(view, R.id.course_title, "field 'courseTitle'");
    view = finder.findRequiredView(source, R.id.every_day_course, "field 'everyDayCourse' and method 'onViewClicked'");
    target.everyDayCourse = finder.castView(view, R.id.every_day_course, "field 'everyDayCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout' and method 'onViewClicked'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // activity_area_layout is looked up only to attach a listener; it has no field. It is still
    // required, so a layout without this id makes bind throw even though the fragment never stores
    // the view.
    view = finder.findRequiredView(source, R.id.activity_area_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the field references that bind set, leaving listeners attached. The views still
   * hold their DebouncingOnClickListener instances, and those listeners still refer to target.
   * After this call, code in the fragment that reads these fields must handle null.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them. When a field is added to bind,
    // a matching null assignment belongs here so that view is released as well.
    target.mCarouselFigureView = null;
    target.mStudyLifo = null;
    target.mStudyTitleConfretulation = null;
    target.mStudyZuochan = null;
    target.mStudyRili = null;
    target.mSuperRecyclerview = null;
    target.mNewsMoreLayout = null;
    target.mNewBottomLayout = null;
    target.mStartBarView = null;
    target.ll = null;
    target.imageBannerLinear = null;
    target.image = null;
    target.mLandChatTip = null;
    target.searchBtn = null;
    target.landChatIv = null;
    target.landChatLayout = null;
    target.newsMoreTag = null;
    target.smartRefresh = null;
    target.bannerView = null;
    target.musicCover = null;
    target.songName = null;
    target.singerName = null;
    target.musicDialogLayout = null;
    target.mPlayOrStop = null;
    target.nextMusic = null;
    target.deleteDialog = null;
    target.bannerViewMessage = null;
    target.bannerViewMessageLayout = null;
    target.qifu = null;
    target.verticalCarouselFigureView = null;
    target.horizontalCarouselFigureView = null;
    target.topLayout = null;
    target.qifuTv = null;
    target.signBtnImg = null;
    target.signBtnTv = null;
    target.mStudyTitleWish = null;
    target.mPeifuLayout = null;
    target.mStudyTitleVirtualLight = null;
    target.mStudyTitleAnswer = null;
    target.mStudyTitleBook = null;
    target.mStudyTitleMusic = null;
    target.wishImg = null;
    target.wishTv = null;
    target.confretulation = null;
    target.confretulationTv = null;
    target.peifuImg = null;
    target.peifuTv = null;
    target.virtualLightImg = null;
    target.virtualLightTv = null;
    target.studyAnswerImg = null;
    target.studyAnswerTv = null;
    target.zuochanImg = null;
    target.zuochanTv = null;
    target.bookImg = null;
    target.bookTv = null;
    target.musicImg = null;
    target.musicTv = null;
    target.riliImg = null;
    target.riliTv = null;
    target.signBtn = null;
    target.measureTitle = null;
    target.everyDayTest = null;
    target.courseTitle = null;
    target.everyDayCourse = null;
    // activity_area_layout needs no line here because bind never stored it in a field.
    target.linearLayout = null;
  }
}
