/*
 * Connects CalendarSelectActivity's @Bind fields and its onViewClicked handler to the views in the
 * layout. bind looks up each id, casts the view and assigns it to the matching field. unbind
 * clears those same fields.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CalendarSelectActivity$$ViewBinder<T extends CalendarSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, so the layout must contain every id
        // bound here; the string only labels the error.
        view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
        target.returnImage = (ImageView) finder.castView(view, R.id.return_image, "field 'returnImage'");
        // Clicks on return_image, tab1 and tab2 go through a debouncing listener to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tab1, "field 'mTab1' and method 'onViewClicked'");
        target.mTab1 = (TextView) finder.castView(view, R.id.tab1, "field 'mTab1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tab2, "field 'mTab2' and method 'onViewClicked'");
        target.mTab2 = (TextView) finder.castView(view, R.id.tab2, "field 'mTab2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tab3 and view_pager are bound as fields only and get no click listener.
        view = finder.findRequiredView(source, R.id.tab3, "field 'mTab3'");
        target.mTab3 = (TextView) finder.castView(view, R.id.tab3, "field 'mTab3'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.returnImage = null;
        target.mTab1 = null;
        target.mTab2 = null;
        target.mTab3 = null;
        target.viewPager = null;
    }
}
