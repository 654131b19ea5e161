/*
 * Connects the fragment's four layout views to its fields and later clears them. bind looks each
 * view up by resource id through the ButterKnife finder and casts it to the field's type. A
 * required view that is missing makes the finder fail with the quoted field description. unbind
 * nulls the same four fields so the fragment keeps no view references after its view is gone.
 */
package britenex.buddha.classRoom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CenterMyCourseFragment$$ViewBinder<T extends CenterMyCourseFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.noDataImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'"), R.id.no_data_img, "field 'noDataImg'");
        target.noDataLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, in the same order.
        target.recyclerView = null;
        target.smartRefresh = null;
        target.noDataImg = null;
        target.noDataLayout = null;
    }
}
