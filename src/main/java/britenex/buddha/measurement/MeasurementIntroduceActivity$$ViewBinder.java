/*
 * Connects MeasurementIntroduceActivity's view fields and clicks to its inflated layout. bind
 * looks up each id in source, in order, and stores the cast view in the matching field of target.
 * For the back arrow, the title text and the start button, it also attaches a listener that
 * forwards to target.onViewClicked. unbind clears the same seventeen fields, so it belongs after
 * bind on the same target.
 */
package britenex.buddha.measurement;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MeasurementIntroduceActivity$$ViewBinder<T extends MeasurementIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * every id listed here must exist in the layout. A failure partway leaves the fields assigned
   * before it already set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is kept in view because the same instance receives both the field assignment and
    // the click listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener ignores further clicks, on any view using such a listener, until a
    // runnable it posts to the main thread re-enables clicks. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so it is stored without a cast.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.bgImg = finder.castView(finder.findRequiredView(source, R.id.bg_img, "field 'bgImg'"), R.id.bg_img, "field 'bgImg'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.count = finder.castView(finder.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'");
    target.price = finder.castView(finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.memberPrice = finder.castView(finder.findRequiredView(source, R.id.member_price, "field 'memberPrice'"), R.id.member_price, "field 'memberPrice'");
    target.measureIntroduce = finder.castView(finder.findRequiredView(source, R.id.measure_introduce, "field 'measureIntroduce'"), R.id.measure_introduce, "field 'measureIntroduce'");
    // All three listeners call the same onViewClicked, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.start_measure, "field 'startMeasure' and method 'onViewClicked'");
    target.startMeasure = finder.castView(view, R.id.start_measure, "field 'startMeasure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only target's fields are released; the listeners set in bind stay on the views and keep their
   * reference to target.
   */
  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.topLayout = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.bgImg = null;
    target.title = null;
    target.count = null;
    target.price = null;
    target.memberPrice = null;
    target.measureIntroduce = null;
    target.startMeasure = null;
  }
}
