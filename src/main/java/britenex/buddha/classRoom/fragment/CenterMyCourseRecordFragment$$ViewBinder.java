/*
 * Copies the four views that CenterMyCourseRecordFragment needs out of its inflated layout into
 * the fragment's package-visible fields, and clears them again. bind has to run before the
 * fragment reads those fields, and after unbind they are all null.
 */
package britenex.buddha.classRoom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CenterMyCourseRecordFragment$$ViewBinder<T extends CenterMyCourseRecordFragment>
	implements ButterKnife.ViewBinder<T> {

	/**
	 * findRequiredView fails with an exception when an id is absent from source, so a layout
	 * missing any of these four ids fails here rather than later. castView converts each view to
	 * the type of the field it fills.
	 */
	@Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
		target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
		view = finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
		target.noDataImg = finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
		view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
		target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
	}

	/**
	 * Dropping the references lets the destroyed view hierarchy be released. Any later read of
	 * these fields sees null.
	 */
	@Override  public void unbind(T target) {

		target.recyclerView = null;
		target.smartRefresh = null;
		target.noDataImg = null;
		target.noDataLayout = null;
	}
}
