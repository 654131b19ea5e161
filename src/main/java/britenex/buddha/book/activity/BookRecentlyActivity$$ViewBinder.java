/*
 * Connects BookRecentlyActivity to its layout: bind looks up each view by id in source, stores it
 * in the matching activity field, and attaches click listeners that forward to the activity's
 * onViewClicked. unbind clears the stored fields. Every lookup is required, so the layout must
 * already be in place when bind runs. After unbind the activity's view fields are null again,
 * which is what the activity's check on mRecyclerView relies on.
 */
package britenex.buddha.book.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BookRecentlyActivity$$ViewBinder<T extends BookRecentlyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error naming this description when title_back is absent, and
    // castView fails the same way if the view is not the field's type; the same view reference is
    // then reused for the click listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitleView is declared as a plain View, so no cast is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyckerview, "field 'mRecyclerView'"), R.id.recyckerview, "field 'mRecyclerView'");
    target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    target.mRecentlyNumTv = finder.castView(finder.findRequiredView(source, R.id.book_recently_num, "field 'mRecentlyNumTv'"), R.id.book_recently_num, "field 'mRecentlyNumTv'");
    target.mDeleteLayout = finder.castView(finder.findRequiredView(source, R.id.delete_layout, "field 'mDeleteLayout'"), R.id.delete_layout, "field 'mDeleteLayout'");
    view = finder.findRequiredView(source, R.id.selector_delete, "field 'mSelectorDelete' and method 'onViewClicked'");
    target.mSelectorDelete = finder.castView(view, R.id.selector_delete, "field 'mSelectorDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // delete_book only gets a click listener; it has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.delete_book, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eleven fields set in bind are cleared; the click listeners stay attached to their
    // views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mRecentlyNumTv = null;
    target.mDeleteLayout = null;
    target.mSelectorDelete = null;
  }
}
