/*
 * Connects the view fields of TestReportActivity to the views in its layout, and sends clicks on
 * three of them to onViewClicked. bind looks up each id in source through the finder, casts the
 * view to the field's type and stores it on the target. ButterKnife's findRequiredView fails when
 * a view is absent, so every id here must exist in the layout. unbind nulls the same twelve fields
 * so that the activity stops holding the views.
 */
package britenex.buddha.measurement;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TestReportActivity$$ViewBinder<T extends britenex.buddha.measurement.TestReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a string that names the field and the method that need the view, so a
   * failed find or cast can report which binding broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each listener is attached right after its
    // cast, while view still refers to that id's view.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener filters rapid repeat clicks before it forwards one to doClick, so a
    // quick double tap on back does not normally call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    // titleView is declared as a plain View, so it is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.title_img3, "field 'titleImg3'");
    target.titleImg3 = finder.castView(view, R.id.title_img3, "field 'titleImg3'");
    view = finder.findRequiredView(source, R.id.measure_report_result, "field 'measureReportResult'");
    target.measureReportResult = finder.castView(view, R.id.measure_report_result, "field 'measureReportResult'");
  }

  /**
   * unbind must clear the same fields that bind set. Any field added to bind needs a matching null
   * here.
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
    target.titleImg3 = null;
    target.measureReportResult = null;
  }
}
