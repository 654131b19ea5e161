/*
 * Fills the fragment's three view fields from the inflated layout by id, and clears them again on
 * unbind. findRequiredView throws an exception naming the field when an id is missing from the
 * layout, and castView gives the found view the field's type. AllFlowerTickerFragment calls it
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package britenex.buddha.ticket.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFlowerTickerFragment$$ViewBinder<T extends AllFlowerTickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the destroyed views be collected while the fragment object
    // lives on.
    target.recyclerView = null;
    target.smartRefresh = null;
    target.noDataLayout = null;
  }
}
