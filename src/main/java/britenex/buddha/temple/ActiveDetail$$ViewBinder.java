/*
 * Finds each required view of an ActiveDetail layout by id, casts it into the matching field on
 * the target, and sends clicks from six views to target.onViewClicked. bind must run before the
 * activity reads those fields, and unbind afterwards clears them. The description string passed
 * with each id is what the finder reports if that view is missing from the layout.
 */
package britenex.buddha.temple;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ActiveDetail$$ViewBinder<T extends ActiveDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches, which is the activity itself when bound via
   * ButterKnife.bind(this); target receives the fields and the click callbacks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.active_title, "field 'activeTitle'");
    target.activeTitle = finder.castView(view, R.id.active_title, "field 'activeTitle'");
    view = finder.findRequiredView(source, R.id.active_image, "field 'activeImage'");
    target.activeImage = finder.castView(view, R.id.active_image, "field 'activeImage'");
    view = finder.findRequiredView(source, R.id.active_time, "field 'activeTime'");
    target.activeTime = finder.castView(view, R.id.active_time, "field 'activeTime'");
    view = finder.findRequiredView(source, R.id.active_price, "field 'activePrice'");
    target.activePrice = finder.castView(view, R.id.active_price, "field 'activePrice'");
    view = finder.findRequiredView(source, R.id.html_1, "field 'html_1'");
    target.html_1 = finder.castView(view, R.id.html_1, "field 'html_1'");
    // submit_active is both stored in a field and wired for clicks, so the same view reference
    // gets the listener right after the cast.
    view = finder.findRequiredView(source, R.id.submit_active, "field 'submitActive' and method 'onViewClicked'");
    target.submitActive = finder.castView(view, R.id.submit_active, "field 'submitActive'");
    // The debouncing wrapper suppresses rapid repeated clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining five ids are click sources only; no field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.share_active, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the six view fields are nulled here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.activeTitle = null;
    target.activeImage = null;
    target.activeTime = null;
    target.activePrice = null;
    target.html_1 = null;
    target.submitActive = null;
  }
}
