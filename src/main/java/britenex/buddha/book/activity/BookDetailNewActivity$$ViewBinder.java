/*
 * Attaches the views of the book detail layout to the matching fields of a BookDetailNewActivity
 * and routes its clicks. bind looks up each id in source through the ButterKnife finder, casts the
 * view to the field's type and stores it on the target. The title back arrow, the title name, the
 * add-to-sheet block and the read button also get a debouncing listener that calls
 * target.onViewClicked with the clicked view. unbind sets the same fields back to null, so bind
 * has to run before the activity touches any of them.
 */
package britenex.buddha.book.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound fields are package-private, so this binder has to live in the activity's package to
 * write them.
 */
public class BookDetailNewActivity$$ViewBinder<T extends britenex.buddha.book.activity.BookDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if source lacks the id, and the string names the field and method
   * for that error. A layout that drops one of these ids therefore fails at bind time rather than
   * later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local is reused: each clickable view is found once, stored in its field, and
    // given its listener before the next lookup overwrites view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step runs,
    // so a quick double tap reaches onViewClicked once. All four listeners call the same method,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView checks the found view against the field type, so an id that points to a different
    // widget class fails here.
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // titleView is a plain View field, so it is stored without a cast.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.bookName = finder.castView(finder.findRequiredView(source, R.id.book_name, "field 'bookName'"), R.id.book_name, "field 'bookName'");
    target.bookType = finder.castView(finder.findRequiredView(source, R.id.book_type, "field 'bookType'"), R.id.book_type, "field 'bookType'");
    target.bookAuthor = finder.castView(finder.findRequiredView(source, R.id.book_author, "field 'bookAuthor'"), R.id.book_author, "field 'bookAuthor'");
    target.bookReadNum = finder.castView(finder.findRequiredView(source, R.id.book_read_num, "field 'bookReadNum'"), R.id.book_read_num, "field 'bookReadNum'");
    target.bookIntroduce = finder.castView(finder.findRequiredView(source, R.id.book_introduce, "field 'bookIntroduce'"), R.id.book_introduce, "field 'bookIntroduce'");
    view = finder.findRequiredView(source, R.id.add_book_sheet, "field 'addBookSheet' and method 'onViewClicked'");
    target.addBookSheet = finder.castView(view, R.id.add_book_sheet, "field 'addBookSheet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.immediately_read, "field 'immediatelyRead' and method 'onViewClicked'");
    target.immediatelyRead = finder.castView(view, R.id.immediately_read, "field 'immediatelyRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addBookSheetState = finder.castView(finder.findRequiredView(source, R.id.add_book_sheet_state, "field 'addBookSheetState'"), R.id.add_book_sheet_state, "field 'addBookSheetState'");
    target.titleImg3 = finder.castView(finder.findRequiredView(source, R.id.title_img3, "field 'titleImg3'"), R.id.title_img3, "field 'titleImg3'");
    target.bookImg = finder.castView(finder.findRequiredView(source, R.id.book_img, "field 'bookImg'"), R.id.book_img, "field 'bookImg'");
    target.bookAddImg = finder.castView(finder.findRequiredView(source, R.id.book_add_img, "field 'bookAddImg'"), R.id.book_add_img, "field 'bookAddImg'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.topLayout = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.bookName = null;
    target.bookType = null;
    target.bookAuthor = null;
    target.bookReadNum = null;
    target.bookIntroduce = null;
    target.addBookSheet = null;
    target.immediatelyRead = null;
    target.addBookSheetState = null;
    target.titleImg3 = null;
    target.bookImg = null;
    target.bookAddImg = null;
  }
}
