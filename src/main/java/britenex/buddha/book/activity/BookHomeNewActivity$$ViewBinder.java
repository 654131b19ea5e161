/*
 * Connects the views of BookHomeNewActivity's layout to that activity's fields and sends their
 * clicks to a single handler. bind looks up each id in source through the Finder, casts the view
 * to the field's type and stores it on target. Twelve of the ids also get a debouncing click
 * listener that calls target.onViewClicked with the clicked view. unbind clears the same
 * twenty-four fields, so bind has to run before any field is read and unbind only once the views
 * are no longer needed.
 */
package britenex.buddha.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Implements ButterKnife.ViewBinder for BookHomeNewActivity and any subclass T. It writes the
 * activity's package-private fields directly, which only works because it sits in the same
 * package.
 */
public class BookHomeNewActivity$$ViewBinder<T extends BookHomeNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs when the activity calls ButterKnife.bind(this) after setContentView. The local view is
     * reused for every id, so each lookup must stay directly paired with its cast and listener.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted text names
        // the field and method in that error. A layout change that drops title_back therefore
        // fails here at bind, not later through a null field.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        // castView turns the found View into the field's declared type, ImageView here. If the
        // layout holds a view of another class, the failure happens at this point and again cites
        // the quoted text.
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // processed, so a quick double tap does not start the same screen twice. The listener
        // forwards the actual View so that onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title_name is a TextView but shares the same click route; onViewClicked treats it like
        // the back arrow.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1' and method 'onViewClicked'");
        target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // titleImg2, titleText1 and several of the plain fields below get no listener. This
        // matches their absence from the activity's @OnClick list.
        view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
        target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
        target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
        // titleView is declared as a plain View, so the found view is stored without castView.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = view;
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
        target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
        view = finder.findRequiredView(source, R.id.book_type_layout, "field 'bookTypeLayout' and method 'onViewClicked'");
        target.bookTypeLayout = finder.castView(view, R.id.book_type_layout, "field 'bookTypeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wisdom_collection_layout, "field 'wisdomCollectionLayout' and method 'onViewClicked'");
        target.wisdomCollectionLayout = finder.castView(view, R.id.wisdom_collection_layout, "field 'wisdomCollectionLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recently_read_layout, "field 'recentlyReadLayout' and method 'onViewClicked'");
        target.recentlyReadLayout = finder.castView(view, R.id.recently_read_layout, "field 'recentlyReadLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_bookshelf_layout, "field 'myBookshelfLayout' and method 'onViewClicked'");
        target.myBookshelfLayout = finder.castView(view, R.id.my_bookshelf_layout, "field 'myBookshelfLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recommend_more_tag, "field 'recommendMoreTag'");
        target.recommendMoreTag = finder.castView(view, R.id.recommend_more_tag, "field 'recommendMoreTag'");
        view = finder.findRequiredView(source, R.id.book_recommend_layout, "field 'bookRecommendLayout' and method 'onViewClicked'");
        target.bookRecommendLayout = finder.castView(view, R.id.book_recommend_layout, "field 'bookRecommendLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book_recommend_recycler_view, "field 'bookRecommendRecyclerView'");
        target.bookRecommendRecyclerView = finder.castView(view, R.id.book_recommend_recycler_view, "field 'bookRecommendRecyclerView'");
        view = finder.findRequiredView(source, R.id.book_new_more_tag, "field 'bookNewMoreTag'");
        target.bookNewMoreTag = finder.castView(view, R.id.book_new_more_tag, "field 'bookNewMoreTag'");
        view = finder.findRequiredView(source, R.id.book_new_layout, "field 'bookNewLayout' and method 'onViewClicked'");
        target.bookNewLayout = finder.castView(view, R.id.book_new_layout, "field 'bookNewLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.book_new_recycler_view, "field 'bookNewRecyclerView'");
        target.bookNewRecyclerView = finder.castView(view, R.id.book_new_recycler_view, "field 'bookNewRecyclerView'");
        // The two read-history views are wired like the rest even while their banner is hidden. A
        // GONE view gets no touches, so these listeners fire only while the activity shows the
        // banner.
        view = finder.findRequiredView(source, R.id.read_history_close, "field 'mReadHistoryClose' and method 'onViewClicked'");
        target.mReadHistoryClose = finder.castView(view, R.id.read_history_close, "field 'mReadHistoryClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.read_history_content, "field 'mReadHistoryContent' and method 'onViewClicked'");
        target.mReadHistoryContent = finder.castView(view, R.id.read_history_content, "field 'mReadHistoryContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.read_history_layout, "field 'mReadHistoryLayout'");
        target.mReadHistoryLayout = finder.castView(view, R.id.read_history_layout, "field 'mReadHistoryLayout'");
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
        target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
        view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
        target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
        // titleImg3 is the last clickable view. Together with the eleven above, it covers every id
        // in the activity's @OnClick annotation.
        view = finder.findRequiredView(source, R.id.title_img3, "field 'titleImg3' and method 'onViewClicked'");
        target.titleImg3 = finder.castView(view, R.id.title_img3, "field 'titleImg3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears each field that bind set, so the activity no longer holds the views. The click
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.titleBack = null;
        target.titleName = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.bookTypeLayout = null;
        target.wisdomCollectionLayout = null;
        target.recentlyReadLayout = null;
        target.myBookshelfLayout = null;
        target.recommendMoreTag = null;
        target.bookRecommendLayout = null;
        target.bookRecommendRecyclerView = null;
        target.bookNewMoreTag = null;
        target.bookNewLayout = null;
        target.bookNewRecyclerView = null;
        target.mReadHistoryClose = null;
        target.mReadHistoryContent = null;
        target.mReadHistoryLayout = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.titleImg3 = null;
    }
}
