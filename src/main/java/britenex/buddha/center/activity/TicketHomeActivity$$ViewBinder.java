/*
 * Binds TicketHomeActivity's layout views to its fields and click handler, then clears those
 * fields again. bind looks up each id in source through the finder and casts it to the field's
 * declared type. For title_back, title_name, tab1, tab2 and return_btn it also attaches a
 * debouncing listener that forwards to target.onViewClicked. unbind nulls every field that bind
 * set.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TicketHomeActivity$$ViewBinder<T extends TicketHomeActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// One local is reused for every lookup, so each listener is attached to the view found
		// just above it.
		View view;
		view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");

		target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");

		// The debouncing listener ignores a click that follows another too quickly, so a double
		// tap does not run onViewClicked twice.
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

		view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");

		target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");

		view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");

		target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");

		view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");

		target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");

		view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");

		// titleView is declared as a plain View, so it is stored without a cast.
		target.titleView = view;

		view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");

		target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");

		view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");

		target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");

		view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");

		target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");

		view = finder.findRequiredView(source, R.id.tab1, "field 'mTab1' and method 'onViewClicked'");

		target.mTab1 = finder.castView(view, R.id.tab1, "field 'mTab1'");

		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tab2, "field 'mTab2' and method 'onViewClicked'");

		target.mTab2 = finder.castView(view, R.id.tab2, "field 'mTab2'");

		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		view = finder.findRequiredView(source, R.id.tab3, "field 'mTab3'");

		target.mTab3 = finder.castView(view, R.id.tab3, "field 'mTab3'");

		view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");

		target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");

		((View) finder.findRequiredView(source, R.id.return_btn, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {

			// return_btn has no field, so only its listener is installed and unbind has nothing to
			// clear for it.
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind(T target) {

		target.titleBack = null;

		target.titleName = null;

		target.titleImg1 = null;

		target.titleImg2 = null;

		target.titleText1 = null;

		target.titleView = null;

		target.appTitleLayout = null;

		target.tabLayout = null;

		target.viewPager = null;

		target.mTab1 = null;

		target.mTab2 = null;

		target.mTab3 = null;

		target.magicIndicator = null;

	}


}
