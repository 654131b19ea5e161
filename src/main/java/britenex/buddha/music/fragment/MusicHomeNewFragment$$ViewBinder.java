/*
 * Connects the music home fragment's views to its fields and click handler when the fragment's
 * layout is bound, and clears those fields again on unbind. bind looks up each view by id in the
 * source, casts it to the field's declared type and stores it on the target. Five of the views
 * also send clicks through a debouncing listener to the single onViewClicked method, which tells
 * them apart by view id. unbind is meant to run after bind and resets only the fields that bind
 * assigned.
 */
package britenex.buddha.music.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.view.MyViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MusicHomeNewFragment$$ViewBinder<T extends britenex.buddha.music.fragment.MusicHomeNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field or method if the id is
   * missing from the layout. castView fails the same way if the view has the wrong type. So a
   * changed layout shows up as an error at bind time, not later as a null field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.music_type_layout, "field 'musicTypeLayout' and method 'onViewClicked'");
    target.musicTypeLayout = (LinearLayout) finder.castView(view, R.id.music_type_layout, "field 'musicTypeLayout'");
    // The debouncing listener drops clicks that follow each other in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.guess_like_layout, "field 'guessLikeLayout' and method 'onViewClicked'");
    target.guessLikeLayout = (LinearLayout) finder.castView(view, R.id.guess_like_layout, "field 'guessLikeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recommended_daily_layout, "field 'recommendedDailyLayout' and method 'onViewClicked'");
    target.recommendedDailyLayout = (LinearLayout) finder.castView(view, R.id.recommended_daily_layout, "field 'recommendedDailyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.head_recycleview, "field 'mHeadRecycleview'");
    target.mHeadRecycleview = (RecyclerView) finder.castView(view, R.id.head_recycleview, "field 'mHeadRecycleview'");
    view = finder.findRequiredView(source, R.id.recomend_tag, "field 'recomendTag'");
    target.recomendTag = (ImageView) finder.castView(view, R.id.recomend_tag, "field 'recomendTag'");
    view = finder.findRequiredView(source, R.id.song_sheet, "field 'songSheet' and method 'onViewClicked'");
    target.songSheet = (RelativeLayout) finder.castView(view, R.id.song_sheet, "field 'songSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (MyViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    // The collection view has no field on the target. It is looked up only to attach the click
    // listener, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.collection_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed view tree be released while the fragment object lives
    // on. The click listeners stay attached to the views themselves.
    target.musicTypeLayout = null;
    target.guessLikeLayout = null;
    target.recommendedDailyLayout = null;
    target.mHeadRecycleview = null;
    target.recomendTag = null;
    target.songSheet = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.appBarLayout = null;
  }
}
