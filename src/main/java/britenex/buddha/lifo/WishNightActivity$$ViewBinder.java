/*
 * Connects the views of the wish-night layout to WishNightActivity's fields and routes clicks on
 * four header views to its onViewClicked. bind looks up each id in source through the Finder,
 * casts the view to the field's type and stores it on the target. unbind nulls the same twenty
 * fields so the activity stops holding the views. bind must run before the activity reads any of
 * these fields, and unbind reverses it.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.moxun.tagcloudlib.view.TagCloudView;

/**
 * Generic over T so that a subclass of WishNightActivity can reuse the same binding. The target
 * fields are assigned directly here, so they cannot be private in the activity.
 */
public class WishNightActivity$$ViewBinder<T extends WishNightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description, which names the field and any
    // method, when the layout has no view with that id. A renamed or removed id therefore breaks
    // at bind time instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // titleBack, titleName, titleText1 and titleImg1 all share one handler, and onViewClicked
    // tells them apart by view id. The debouncing listener drops a click that arrives right after
    // another, so one quick double tap does not start two screens or finish twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tag_cloudview, "field 'mTagCloudView'");
    target.mTagCloudView = finder.castView(view, R.id.tag_cloudview, "field 'mTagCloudView'");
    // mStatusBarView is declared as a plain View, so the found view is stored without a cast.
    // initData later resizes it to the status bar height.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
    target.mStatusBarView = view;
    view = finder.findRequiredView(source, R.id.kongmin_light, "field 'kongminLight'");
    target.kongminLight = finder.castView(view, R.id.kongmin_light, "field 'kongminLight'");
    view = finder.findRequiredView(source, R.id.balloon, "field 'balloon'");
    target.balloon = finder.castView(view, R.id.balloon, "field 'balloon'");
    view = finder.findRequiredView(source, R.id.papercranes, "field 'papercranes'");
    target.papercranes = finder.castView(view, R.id.papercranes, "field 'papercranes'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.kongmin_light1, "field 'kongminLight1'");
    target.kongminLight1 = finder.castView(view, R.id.kongmin_light1, "field 'kongminLight1'");
    view = finder.findRequiredView(source, R.id.kongmin_light2, "field 'kongminLight2'");
    target.kongminLight2 = finder.castView(view, R.id.kongmin_light2, "field 'kongminLight2'");
    view = finder.findRequiredView(source, R.id.balloon1, "field 'balloon1'");
    target.balloon1 = finder.castView(view, R.id.balloon1, "field 'balloon1'");
    view = finder.findRequiredView(source, R.id.balloon2, "field 'balloon2'");
    target.balloon2 = finder.castView(view, R.id.balloon2, "field 'balloon2'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1' and method 'onViewClicked'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.papercranes1, "field 'papercranes1'");
    target.papercranes1 = finder.castView(view, R.id.papercranes1, "field 'papercranes1'");
    view = finder.findRequiredView(source, R.id.papercranes2, "field 'papercranes2'");
    target.papercranes2 = finder.castView(view, R.id.papercranes2, "field 'papercranes2'");
    view = finder.findRequiredView(source, R.id.meteor_shower, "field 'meteorShower'");
    target.meteorShower = finder.castView(view, R.id.meteor_shower, "field 'meteorShower'");
    view = finder.findRequiredView(source, R.id.meteor_shower1, "field 'meteorShower1'");
    target.meteorShower1 = finder.castView(view, R.id.meteor_shower1, "field 'meteorShower1'");
    view = finder.findRequiredView(source, R.id.meteor_shower2, "field 'meteorShower2'");
    target.meteorShower2 = finder.castView(view, R.id.meteor_shower2, "field 'meteorShower2'");
  }

  /**
   * Clears exactly the twenty fields that bind set. The click listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.titleBack = null;
    target.titleName = null;
    target.titleText1 = null;
    target.mTagCloudView = null;
    target.mStatusBarView = null;
    target.kongminLight = null;
    target.balloon = null;
    target.papercranes = null;
    target.recyclerView = null;
    target.kongminLight1 = null;
    target.kongminLight2 = null;
    target.balloon1 = null;
    target.balloon2 = null;
    target.titleImg1 = null;
    target.papercranes1 = null;
    target.papercranes2 = null;
    target.meteorShower = null;
    target.meteorShower1 = null;
    target.meteorShower2 = null;
  }
}
