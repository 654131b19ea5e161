/*
 * Connects SearchActivity's view fields to the views in its layout and sends clicks from four of
 * those views to onViewClicked. bind looks up each id in source through the finder, casts the view
 * to the field's type and stores it in target. unbind sets the same thirteen fields back to null.
 * bind has to run after the layout is set, because every lookup is required: a missing id or a
 * failed cast ends the binding with the quoted field description.
 */
package britenex.buddha.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.view.FlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each listener below is attached right after its own lookup
    // and before view is reassigned, so each find, cast and listener group has to stay together in
    // this order.
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.edit_text, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (FrameLayout) finder.castView(view, R.id.no_data, "field 'noData'");
    view = (View) finder.findRequiredView(source, R.id.history_search, "field 'historySearch'");
    target.historySearch = (TextView) finder.castView(view, R.id.history_search, "field 'historySearch'");
    // The description names both the field and the method, so a missing delete_img view also
    // reports that the click handler could not be bound.
    view = (View) finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = (ImageView) finder.castView(view, R.id.delete_img, "field 'deleteImg'");
    // DebouncingOnClickListener filters out clicks that arrive in quick succession and passes the
    // clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views go to the same target.onViewClicked, which tells them apart by
        // view id.
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hot_search_layout, "field 'hotSearchLayout'");
    target.hotSearchLayout = (LinearLayout) finder.castView(view, R.id.hot_search_layout, "field 'hotSearchLayout'");
    view = (View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    // return_img is cast to FrameLayout here, while delete_img and delete_et are ImageViews, so
    // each cast must match that view's type in the layout.
    view = (View) finder.findRequiredView(source, R.id.return_img, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = (FrameLayout) finder.castView(view, R.id.return_img, "field 'returnImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.delete_et, "field 'deleteEt' and method 'onViewClicked'");
    target.deleteEt = (ImageView) finder.castView(view, R.id.delete_et, "field 'deleteEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = (TextView) finder.castView(view, R.id.search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) finder.castView(view, R.id.flow_layout, "field 'flowLayout'");
    view = (View) finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
    target.noDataImg = (ImageView) finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
    view = (View) finder.findRequiredView(source, R.id.history_flow_layout, "field 'historyFlowLayout'");
    target.historyFlowLayout = (FlowLayout) finder.castView(view, R.id.history_flow_layout, "field 'historyFlowLayout'");
  }

  /**
   * unbind only clears the fields. The click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.editText = null;
    target.recyclerView = null;
    target.noData = null;
    target.historySearch = null;
    target.deleteImg = null;
    target.hotSearchLayout = null;
    target.noDataLayout = null;
    target.returnImg = null;
    target.deleteEt = null;
    target.search = null;
    target.flowLayout = null;
    target.noDataImg = null;
    target.historyFlowLayout = null;
  }
}
