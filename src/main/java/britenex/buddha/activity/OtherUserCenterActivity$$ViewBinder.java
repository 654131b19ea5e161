/*
 * Connects the views of the other-user centre screen to fields of an OtherUserCenterActivity and
 * sends their clicks back to it. bind asks the finder to look up each id in source, casts the view
 * to the type of its field, and stores it on the target. For eighteen of those views it also sets
 * a debounced click listener that calls target.onViewClicked with the view that was clicked.
 * unbind sets every field that bind assigned back to null, in the same order. bind must run after
 * the layout holding these ids exists and before the activity reads any of these fields.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by OtherUserCenterActivity so the assignments below can reach its fields and
 * onViewClicked directly. Because this class writes them from outside, none of those members can
 * be private.
 */
public class OtherUserCenterActivity$$ViewBinder<T extends OtherUserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because each anonymous listener below captures it and calls into it later,
   * long after bind has returned. A missing id makes findRequiredView throw, and a view of the
   * wrong class makes castView throw. Either one stops bind at that line, so fields bound above it
   * are already set and those below it keep whatever they held before.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that needs both a field and a listener, so each
    // setOnClickListener call always applies to the view just looked up. Views without a listener
    // skip this local and are assigned in a single nested expression.
    View view;
    // The description names both the field and the method because this view feeds both. The finder
    // only uses the text in the exception it raises when the id cannot be found.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView returns the field's declared type through type inference, so the view is checked
    // against that type here, before any listener is attached to it.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener shares one enabled flag across all its instances. The first click
    // clears the flag and posts a task to set it again, so a second click on any of these views
    // before that task runs is dropped instead of reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler in this method passes only the clicked view. onViewClicked therefore
        // has to tell the sources apart by itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    // The title name gets the same forwarding listener as the back button, so a tap on it also
    // reaches onViewClicked, carrying the title_name view.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two title images and the title text that follow each get their own listener. Each passes
    // its own view, so the three can be told apart in onViewClicked.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitleView gets the plain View with no castView, so its field type only has to accept View.
    // mOtherUserCenterSex, mBlessLineView and mGiftLineView below are bound the same way.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // For views with no click handling, the lookup and the cast are nested in one expression. The
    // id is passed twice: once to find the view, and once so that a failed cast can report which
    // id caused it.
    target.mOtherScrollview = finder.castView(finder.findRequiredView(source, R.id.other_user_center_scrollview, "field 'mOtherScrollview'"), R.id.other_user_center_scrollview, "field 'mOtherScrollview'");
    target.mAsterAuthentication = finder.castView(finder.findRequiredView(source, R.id.other_user_center_authentication, "field 'mAsterAuthentication'"), R.id.other_user_center_authentication, "field 'mAsterAuthentication'");
    // R.id names are case-sensitive, so the capital P in other_user_center_Photo must match the
    // layout exactly, or findRequiredView throws when bind runs.
    target.mOtherUserCenterPhoto = finder.castView(finder.findRequiredView(source, R.id.other_user_center_Photo, "field 'mOtherUserCenterPhoto'"), R.id.other_user_center_Photo, "field 'mOtherUserCenterPhoto'");
    target.mOtherUserCenterName = finder.castView(finder.findRequiredView(source, R.id.other_user_center_name, "field 'mOtherUserCenterName'"), R.id.other_user_center_name, "field 'mOtherUserCenterName'");
    // Bound as a plain View like mTitleView, with no cast, so its field type must accept View.
    target.mOtherUserCenterSex = finder.findRequiredView(source, R.id.other_user_center_sex, "field 'mOtherUserCenterSex'");
    target.mOtherUserCenterCityIco = finder.castView(finder.findRequiredView(source, R.id.other_user_center_city_ico, "field 'mOtherUserCenterCityIco'"), R.id.other_user_center_city_ico, "field 'mOtherUserCenterCityIco'");
    target.mOtherUserCenterCity = finder.castView(finder.findRequiredView(source, R.id.other_user_center_city, "field 'mOtherUserCenterCity'"), R.id.other_user_center_city, "field 'mOtherUserCenterCity'");
    // The city, age and sign views have no listener, so taps on them do not reach onViewClicked
    // through this binder.
    target.mOtherUserCenterAge = finder.castView(finder.findRequiredView(source, R.id.other_user_center_age, "field 'mOtherUserCenterAge'"), R.id.other_user_center_age, "field 'mOtherUserCenterAge'");
    target.mOtherUserCenterSign = finder.castView(finder.findRequiredView(source, R.id.other_user_center_sign, "field 'mOtherUserCenterSign'"), R.id.other_user_center_sign, "field 'mOtherUserCenterSign'");
    target.mOtherUserCenterFocusCount = finder.castView(finder.findRequiredView(source, R.id.other_user_center_focus_count, "field 'mOtherUserCenterFocusCount'"), R.id.other_user_center_focus_count, "field 'mOtherUserCenterFocusCount'");
    target.mOtherUserCenterFansCount = finder.castView(finder.findRequiredView(source, R.id.other_user_center_fans_count, "field 'mOtherUserCenterFansCount'"), R.id.other_user_center_fans_count, "field 'mOtherUserCenterFansCount'");
    target.mOtherDynamicCount = finder.castView(finder.findRequiredView(source, R.id.other_user_center_dynamic_count, "field 'mOtherDynamicCount'"), R.id.other_user_center_dynamic_count, "field 'mOtherDynamicCount'");
    // mUserMeritCountTv is the only field in this run whose id, tv_user_merit_value, lacks the
    // other_user_center prefix. Renaming either side means changing both the layout and this line.
    target.mUserMeritCountTv = finder.castView(finder.findRequiredView(source, R.id.tv_user_merit_value, "field 'mUserMeritCountTv'"), R.id.tv_user_merit_value, "field 'mUserMeritCountTv'");
    target.mOtherUserCenterGongdeCount = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gongde_count, "field 'mOtherUserCenterGongdeCount'"), R.id.other_user_center_gongde_count, "field 'mOtherUserCenterGongdeCount'");
    target.mOtherUserCenterBless = finder.castView(finder.findRequiredView(source, R.id.other_user_center_bless, "field 'mOtherUserCenterBless'"), R.id.other_user_center_bless, "field 'mOtherUserCenterBless'");
    // The Gx block binds four image and text pairs numbered 1 to 4, then its container with a
    // listener. The Qz block follows the same layout. Adding a fifth slot means adding the id to
    // the layout, a field to the activity, and matching lines here and in unbind.
    target.mOtherUserCenterGximg1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gximg1, "field 'mOtherUserCenterGximg1'"), R.id.other_user_center_gximg1, "field 'mOtherUserCenterGximg1'");
    target.mOtherUserCenterGxtext1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxtext1, "field 'mOtherUserCenterGxtext1'"), R.id.other_user_center_gxtext1, "field 'mOtherUserCenterGxtext1'");
    target.mOtherUserCenterGximg2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gximg2, "field 'mOtherUserCenterGximg2'"), R.id.other_user_center_gximg2, "field 'mOtherUserCenterGximg2'");
    target.mOtherUserCenterGxtext2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxtext2, "field 'mOtherUserCenterGxtext2'"), R.id.other_user_center_gxtext2, "field 'mOtherUserCenterGxtext2'");
    target.mOtherUserCenterGximg3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gximg3, "field 'mOtherUserCenterGximg3'"), R.id.other_user_center_gximg3, "field 'mOtherUserCenterGximg3'");
    target.mOtherUserCenterGxtext3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxtext3, "field 'mOtherUserCenterGxtext3'"), R.id.other_user_center_gxtext3, "field 'mOtherUserCenterGxtext3'");
    target.mOtherUserCenterGximg4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gximg4, "field 'mOtherUserCenterGximg4'"), R.id.other_user_center_gximg4, "field 'mOtherUserCenterGximg4'");
    target.mOtherUserCenterGxtext4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxtext4, "field 'mOtherUserCenterGxtext4'"), R.id.other_user_center_gxtext4, "field 'mOtherUserCenterGxtext4'");
    // Only the Gx container gets a listener here; the eight numbered views above it get none from
    // this binder.
    view = finder.findRequiredView(source, R.id.other_user_center_gx, "field 'mOtherUserCenterGx' and method 'onViewClicked'");
    target.mOtherUserCenterGx = finder.castView(view, R.id.other_user_center_gx, "field 'mOtherUserCenterGx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Qz slots repeat the Gx pattern: four numbered image and text pairs, then the clickable
    // container bound after them.
    target.mOtherUserCenterQzimg1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qzimg1, "field 'mOtherUserCenterQzimg1'"), R.id.other_user_center_qzimg1, "field 'mOtherUserCenterQzimg1'");
    target.mOtherUserCenterQztext1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qztext1, "field 'mOtherUserCenterQztext1'"), R.id.other_user_center_qztext1, "field 'mOtherUserCenterQztext1'");
    target.mOtherUserCenterQzimg2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qzimg2, "field 'mOtherUserCenterQzimg2'"), R.id.other_user_center_qzimg2, "field 'mOtherUserCenterQzimg2'");
    target.mOtherUserCenterQztext2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qztext2, "field 'mOtherUserCenterQztext2'"), R.id.other_user_center_qztext2, "field 'mOtherUserCenterQztext2'");
    target.mOtherUserCenterQzimg3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qzimg3, "field 'mOtherUserCenterQzimg3'"), R.id.other_user_center_qzimg3, "field 'mOtherUserCenterQzimg3'");
    target.mOtherUserCenterQztext3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qztext3, "field 'mOtherUserCenterQztext3'"), R.id.other_user_center_qztext3, "field 'mOtherUserCenterQztext3'");
    target.mOtherUserCenterQzimg4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qzimg4, "field 'mOtherUserCenterQzimg4'"), R.id.other_user_center_qzimg4, "field 'mOtherUserCenterQzimg4'");
    target.mOtherUserCenterQztext4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qztext4, "field 'mOtherUserCenterQztext4'"), R.id.other_user_center_qztext4, "field 'mOtherUserCenterQztext4'");
    // As with Gx, onViewClicked receives the other_user_center_qz container view, not one of its
    // numbered slots.
    view = finder.findRequiredView(source, R.id.other_user_center_qz, "field 'mOtherUserCenterQz' and method 'onViewClicked'");
    target.mOtherUserCenterQz = finder.castView(view, R.id.other_user_center_qz, "field 'mOtherUserCenterQz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Gk block binds only four text slots with no images, unlike Gx and Qz, before its
    // clickable container.
    target.mOtherUserCenterGktext1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gktext1, "field 'mOtherUserCenterGktext1'"), R.id.other_user_center_gktext1, "field 'mOtherUserCenterGktext1'");
    target.mOtherUserCenterGktext2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gktext2, "field 'mOtherUserCenterGktext2'"), R.id.other_user_center_gktext2, "field 'mOtherUserCenterGktext2'");
    target.mOtherUserCenterGktext3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gktext3, "field 'mOtherUserCenterGktext3'"), R.id.other_user_center_gktext3, "field 'mOtherUserCenterGktext3'");
    target.mOtherUserCenterGktext4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gktext4, "field 'mOtherUserCenterGktext4'"), R.id.other_user_center_gktext4, "field 'mOtherUserCenterGktext4'");
    view = finder.findRequiredView(source, R.id.other_user_center_gk, "field 'mOtherUserCenterGk' and method 'onViewClicked'");
    target.mOtherUserCenterGk = finder.castView(view, R.id.other_user_center_gk, "field 'mOtherUserCenterGk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Tz block binds a single image, Tzimg1, alongside four text slots, so it does not follow
    // the paired numbering of Gx and Qz.
    target.mOtherUserCenterTzimg1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_tzimg1, "field 'mOtherUserCenterTzimg1'"), R.id.other_user_center_tzimg1, "field 'mOtherUserCenterTzimg1'");
    target.mOtherUserCenterTztext1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_tztext1, "field 'mOtherUserCenterTztext1'"), R.id.other_user_center_tztext1, "field 'mOtherUserCenterTztext1'");
    target.mOtherUserCenterTztext2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_tztext2, "field 'mOtherUserCenterTztext2'"), R.id.other_user_center_tztext2, "field 'mOtherUserCenterTztext2'");
    target.mOtherUserCenterTztext3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_tztext3, "field 'mOtherUserCenterTztext3'"), R.id.other_user_center_tztext3, "field 'mOtherUserCenterTztext3'");
    target.mOtherUserCenterTztext4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_tztext4, "field 'mOtherUserCenterTztext4'"), R.id.other_user_center_tztext4, "field 'mOtherUserCenterTztext4'");
    // The Tz container is the fourth container with a listener, after Gx, Qz and Gk; each passes
    // its own view to onViewClicked.
    view = finder.findRequiredView(source, R.id.other_user_center_tz, "field 'mOtherUserCenterTz' and method 'onViewClicked'");
    target.mOtherUserCenterTz = finder.castView(view, R.id.other_user_center_tz, "field 'mOtherUserCenterTz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mOtherUserCenterFocus has its own listener, separate from the focus row bound at
    // other_user_center_focus_ll below, so onViewClicked can receive either id.
    view = finder.findRequiredView(source, R.id.other_user_center_focus, "field 'mOtherUserCenterFocus' and method 'onViewClicked'");
    target.mOtherUserCenterFocus = finder.castView(view, R.id.other_user_center_focus, "field 'mOtherUserCenterFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOtherUserCenterGift = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gift, "field 'mOtherUserCenterGift'"), R.id.other_user_center_gift, "field 'mOtherUserCenterGift'");
    // The four Gxno views are bound here, apart from the Gx block above, but use the same
    // numbering from 1 to 4.
    target.mOtherUserCenterGxno1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxno1, "field 'mOtherUserCenterGxno1'"), R.id.other_user_center_gxno1, "field 'mOtherUserCenterGxno1'");
    target.mOtherUserCenterGxno2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxno2, "field 'mOtherUserCenterGxno2'"), R.id.other_user_center_gxno2, "field 'mOtherUserCenterGxno2'");
    target.mOtherUserCenterGxno3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxno3, "field 'mOtherUserCenterGxno3'"), R.id.other_user_center_gxno3, "field 'mOtherUserCenterGxno3'");
    target.mOtherUserCenterGxno4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxno4, "field 'mOtherUserCenterGxno4'"), R.id.other_user_center_gxno4, "field 'mOtherUserCenterGxno4'");
    // The focus and fans rows each forward clicks, while their count text views bound earlier do
    // not.
    view = finder.findRequiredView(source, R.id.other_user_center_focus_ll, "field 'mOtherUserCenterFocusLl' and method 'onViewClicked'");
    target.mOtherUserCenterFocusLl = finder.castView(view, R.id.other_user_center_focus_ll, "field 'mOtherUserCenterFocusLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_user_center_fans_ll, "field 'mOtherUserCenterFansLl' and method 'onViewClicked'");
    target.mOtherUserCenterFansLl = finder.castView(view, R.id.other_user_center_fans_ll, "field 'mOtherUserCenterFansLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name mOtherUserDynamicL does not follow the id other_user_center_dynamic_layout,
    // so find this binding by id rather than by name.
    view = finder.findRequiredView(source, R.id.other_user_center_dynamic_layout, "field 'mOtherUserDynamicL' and method 'onViewClicked'");
    target.mOtherUserDynamicL = finder.castView(view, R.id.other_user_center_dynamic_layout, "field 'mOtherUserDynamicL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mBotDynamicLayout also forwards clicks. The recycler view and no-data view bound right after
    // it get no listener here.
    view = finder.findRequiredView(source, R.id.bottom_dynamic_layout, "field 'mBotDynamicLayout' and method 'onViewClicked'");
    target.mBotDynamicLayout = finder.castView(view, R.id.bottom_dynamic_layout, "field 'mBotDynamicLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and its no-data view are both required, so both ids must be present in the tree
    // that source reaches, even when only one of them is shown.
    target.mBotDynamicRecyclerView = finder.castView(finder.findRequiredView(source, R.id.bottom_dynamic_superrecyclerview, "field 'mBotDynamicRecyclerView'"), R.id.bottom_dynamic_superrecyclerview, "field 'mBotDynamicRecyclerView'");
    target.mBotDynamicEmpty = finder.castView(finder.findRequiredView(source, R.id.bottom_dynamic_no_data, "field 'mBotDynamicEmpty'"), R.id.bottom_dynamic_no_data, "field 'mBotDynamicEmpty'");
    // The gongde, bless and gift rows each get a listener, and each passes its own row view to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.other_user_center_gongde_ll, "field 'mOtherUserCenterGongdeLl' and method 'onViewClicked'");
    target.mOtherUserCenterGongdeLl = finder.castView(view, R.id.other_user_center_gongde_ll, "field 'mOtherUserCenterGongdeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_user_center_bless_ll, "field 'mOtherUserCenterBlessLl' and method 'onViewClicked'");
    target.mOtherUserCenterBlessLl = finder.castView(view, R.id.other_user_center_bless_ll, "field 'mOtherUserCenterBlessLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bless and gift rows are each followed by a separate line view, bound as a plain View.
    // Nothing in this binder links a row to its line.
    target.mBlessLineView = finder.findRequiredView(source, R.id.other_user_center_bless_line, "field 'mBlessLineView'");
    view = finder.findRequiredView(source, R.id.other_user_center_gift_ll, "field 'mOtherUserCenterGiftLl' and method 'onViewClicked'");
    target.mOtherUserCenterGiftLl = finder.castView(view, R.id.other_user_center_gift_ll, "field 'mOtherUserCenterGiftLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, like mBlessLineView above.
    target.mGiftLineView = finder.findRequiredView(source, R.id.other_user_center_gift_line, "field 'mGiftLineView'");
    target.mOtherUserCenterHeader = finder.castView(finder.findRequiredView(source, R.id.other_user_center_header, "field 'mOtherUserCenterHeader'"), R.id.other_user_center_header, "field 'mOtherUserCenterHeader'");
    target.mOtherUserCenterAuthentication1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_authentication1, "field 'mOtherUserCenterAuthentication1'"), R.id.other_user_center_authentication1, "field 'mOtherUserCenterAuthentication1'");
    // From here the field names drop the m prefix but are bound the same way. Each name, such as
    // official, countdown or hua, must still match both its id and its field type.
    target.official = finder.castView(finder.findRequiredView(source, R.id.official, "field 'official'"), R.id.official, "field 'official'");
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg3 = finder.castView(finder.findRequiredView(source, R.id.title_img3, "field 'titleImg3'"), R.id.title_img3, "field 'titleImg3'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.hua = finder.castView(finder.findRequiredView(source, R.id.hua, "field 'hua'"), R.id.hua, "field 'hua'");
    // navUserMeritLayout is the last view given a listener, which makes eighteen views in all that
    // forward clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.nav_user_merit_layout, "field 'navUserMeritLayout' and method 'onViewClicked'");
    target.navUserMeritLayout = finder.castView(view, R.id.nav_user_merit_layout, "field 'navUserMeritLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // navIsLogin is cast like the others, so the field type must be compatible with the view class
    // declared for nav_is_login.
    target.navIsLogin = finder.castView(finder.findRequiredView(source, R.id.nav_is_login, "field 'navIsLogin'"), R.id.nav_is_login, "field 'navIsLogin'");
    // smartRefresh is bound last. Because findRequiredView throws on the first missing id, a
    // missing id anywhere above leaves this field unbound.
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
  }

  /**
   * Clears each field that bind set, in the same order, so the activity keeps no references to
   * these views through its fields. It does not touch the views or their listeners, and every
   * field reads null until bind runs again.
   */
  @Override public void unbind(T target) {
    // The title fields are cleared first, matching the order in which bind assigned them.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mOtherScrollview = null;
    target.mAsterAuthentication = null;
    target.mOtherUserCenterPhoto = null;
    target.mOtherUserCenterName = null;
    // The plain View fields such as mOtherUserCenterSex are cleared the same way as the cast ones.
    target.mOtherUserCenterSex = null;
    target.mOtherUserCenterCityIco = null;
    target.mOtherUserCenterCity = null;
    target.mOtherUserCenterAge = null;
    target.mOtherUserCenterSign = null;
    target.mOtherUserCenterFocusCount = null;
    target.mOtherUserCenterFansCount = null;
    target.mOtherDynamicCount = null;
    target.mUserMeritCountTv = null;
    target.mOtherUserCenterGongdeCount = null;
    target.mOtherUserCenterBless = null;
    target.mOtherUserCenterGximg1 = null;
    target.mOtherUserCenterGxtext1 = null;
    target.mOtherUserCenterGximg2 = null;
    target.mOtherUserCenterGxtext2 = null;
    target.mOtherUserCenterGximg3 = null;
    target.mOtherUserCenterGxtext3 = null;
    target.mOtherUserCenterGximg4 = null;
    target.mOtherUserCenterGxtext4 = null;
    // Container fields such as mOtherUserCenterGx are cleared alongside their numbered slots. Any
    // field added to bind needs its own null assignment here to keep the two lists in step.
    target.mOtherUserCenterGx = null;
    target.mOtherUserCenterQzimg1 = null;
    target.mOtherUserCenterQztext1 = null;
    target.mOtherUserCenterQzimg2 = null;
    target.mOtherUserCenterQztext2 = null;
    target.mOtherUserCenterQzimg3 = null;
    target.mOtherUserCenterQztext3 = null;
    target.mOtherUserCenterQzimg4 = null;
    target.mOtherUserCenterQztext4 = null;
    target.mOtherUserCenterQz = null;
    target.mOtherUserCenterGktext1 = null;
    target.mOtherUserCenterGktext2 = null;
    target.mOtherUserCenterGktext3 = null;
    target.mOtherUserCenterGktext4 = null;
    target.mOtherUserCenterGk = null;
    target.mOtherUserCenterTzimg1 = null;
    target.mOtherUserCenterTztext1 = null;
    target.mOtherUserCenterTztext2 = null;
    target.mOtherUserCenterTztext3 = null;
    target.mOtherUserCenterTztext4 = null;
    // mOtherUserCenterTz, the last of the four block containers, is cleared right after its text
    // slots.
    target.mOtherUserCenterTz = null;
    target.mOtherUserCenterFocus = null;
    target.mOtherUserCenterGift = null;
    target.mOtherUserCenterGxno1 = null;
    target.mOtherUserCenterGxno2 = null;
    target.mOtherUserCenterGxno3 = null;
    target.mOtherUserCenterGxno4 = null;
    target.mOtherUserCenterFocusLl = null;
    target.mOtherUserCenterFansLl = null;
    target.mOtherUserDynamicL = null;
    target.mBotDynamicLayout = null;
    // The list and no-data view fields are cleared like every other field.
    target.mBotDynamicRecyclerView = null;
    target.mBotDynamicEmpty = null;
    target.mOtherUserCenterGongdeLl = null;
    target.mOtherUserCenterBlessLl = null;
    target.mBlessLineView = null;
    target.mOtherUserCenterGiftLl = null;
    target.mGiftLineView = null;
    // The fields without the m prefix, from mOtherUserCenterHeader onward, are cleared in the same
    // order in which bind assigned them.
    target.mOtherUserCenterHeader = null;
    target.mOtherUserCenterAuthentication1 = null;
    target.official = null;
    target.topLayout = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg3 = null;
    target.appTitleLayout = null;
    target.hua = null;
    target.navUserMeritLayout = null;
    target.navIsLogin = null;
    // smartRefresh is the last field cleared, matching its place at the end of bind.
    target.smartRefresh = null;
  }
}
