/*
 * Wires a WishCenterActivity to its layout. bind looks up each of nineteen views by id in the
 * given source, narrows it to the field's type with castView, stores it on the target, and
 * attaches a click listener to six of them. Every listener forwards to the same
 * target.onClick(View), which tells the views apart by id. bind has to run before the activity
 * reads any of these fields, and unbind sets the same nineteen fields back to null.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WishCenterActivity$$ViewBinder<T extends WishCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // noWishRecord is a plain View, so no cast is needed; the quoted text only names the field in
    // the error findRequiredView raises when the id is absent from the layout.
    target.noWishRecord = finder.findRequiredView(source, R.id.no_wish_record, "field 'noWishRecord'");
    // One local is reused for every view that is both a field and a click source, so the instance
    // that gets cast is the same one that receives the listener.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops taps that arrive in quick succession before forwarding, so a
    // rapid double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the six listeners calls the same handler with the tapped view.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field reference are looked up and cast in a single expression, with
    // no listener.
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTitleView is stored as a plain View, so like noWishRecord it skips the cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg3 = finder.castView(finder.findRequiredView(source, R.id.title_img3, "field 'titleImg3'"), R.id.title_img3, "field 'titleImg3'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.noFocusPeopleIv = finder.castView(finder.findRequiredView(source, R.id.no_focus_people_iv, "field 'noFocusPeopleIv'"), R.id.no_focus_people_iv, "field 'noFocusPeopleIv'");
    // selectorImg and selectorTv both get a listener, so a tap on either the image or its label
    // reaches the same select-all branch of onClick.
    view = finder.findRequiredView(source, R.id.selector_img, "field 'selectorImg' and method 'onClick'");
    target.selectorImg = finder.castView(view, R.id.selector_img, "field 'selectorImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selector_tv, "field 'selectorTv' and method 'onClick'");
    target.selectorTv = finder.castView(view, R.id.selector_tv, "field 'selectorTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // delete forwards to onClick, where the activity collects the selected wish ids and asks for
    // confirmation before removing anything.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
  }

  /**
   * Clears each field that bind set, in the same order, so the activity stops holding references
   * to the views once it is torn down.
   */
  @Override
  public void unbind(T target) {
    target.noWishRecord = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.recyclerView = null;
    target.topLayout = null;
    target.smartRefresh = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg3 = null;
    target.appTitleLayout = null;
    target.noFocusPeopleIv = null;
    target.selectorImg = null;
    target.selectorTv = null;
    target.delete = null;
    target.bottomLayout = null;
  }
}
