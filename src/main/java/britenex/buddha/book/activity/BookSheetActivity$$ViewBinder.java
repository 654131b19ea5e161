/*
 * Connects the views of a BookSheetActivity's layout to its fields and sends clicks on six of them
 * to its onViewClicked handler. bind looks up each id through the Finder, casts the view to the
 * field's type and, for the clickable ids, attaches a debouncing listener; unbind clears the same
 * thirty fields. bind has to run after the layout is set, since every lookup is required and
 * ButterKnife throws when an id is absent. The field list in bind and unbind must stay in step
 * with the @Bind fields of the activity.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound T lets the binder fill the fields of BookSheetActivity or of any subclass of it,
 * since it only assigns through the target reference.
 */
public class BookSheetActivity$$ViewBinder<T extends britenex.buddha.book.activity.BookSheetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each id that needs both a field and a click listener, so the one found view
        // is cast into the field and also gets the listener.
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // The debouncing wrapper drops repeat clicks that come in too quickly, then forwards the
        // clicked view to onViewClicked, which picks its action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title text is clickable as well and goes to the same handler; there it closes the
        // screen just like the back arrow.
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need only a field are found and cast in one expression; castView raises an
        // error naming the field if the view is not of the field's type.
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
        // mTitleView is declared as a plain View, so the found view is assigned without a cast.
        target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // The id is spelled recyckerview, and it must match the layout's id exactly as written or
        // the required lookup fails.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyckerview, "field 'mRecyclerView'"), R.id.recyckerview, "field 'mRecyclerView'");
        target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        // The first row's image, read count, title and author, and the same four for the second
        // and third rows, are bound as plain fields; only their enclosing row layouts receive
        // clicks.
        target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
        target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.firstBookImg = finder.castView(finder.findRequiredView(source, R.id.first_book_img, "field 'firstBookImg'"), R.id.first_book_img, "field 'firstBookImg'");
        target.firstBookRead = finder.castView(finder.findRequiredView(source, R.id.first_book_read, "field 'firstBookRead'"), R.id.first_book_read, "field 'firstBookRead'");
        target.firstBookTitle = finder.castView(finder.findRequiredView(source, R.id.first_book_title, "field 'firstBookTitle'"), R.id.first_book_title, "field 'firstBookTitle'");
        target.firstBookAuthor = finder.castView(finder.findRequiredView(source, R.id.first_book_author, "field 'firstBookAuthor'"), R.id.first_book_author, "field 'firstBookAuthor'");
        target.secondBookImg = finder.castView(finder.findRequiredView(source, R.id.second_book_img, "field 'secondBookImg'"), R.id.second_book_img, "field 'secondBookImg'");
        target.secondBookRead = finder.castView(finder.findRequiredView(source, R.id.second_book_read, "field 'secondBookRead'"), R.id.second_book_read, "field 'secondBookRead'");
        target.secondBookTitle = finder.castView(finder.findRequiredView(source, R.id.second_book_title, "field 'secondBookTitle'"), R.id.second_book_title, "field 'secondBookTitle'");
        target.secondBookAuthor = finder.castView(finder.findRequiredView(source, R.id.second_book_author, "field 'secondBookAuthor'"), R.id.second_book_author, "field 'secondBookAuthor'");
        target.thirdBookImg = finder.castView(finder.findRequiredView(source, R.id.third_book_img, "field 'thirdBookImg'"), R.id.third_book_img, "field 'thirdBookImg'");
        target.thirdBookRead = finder.castView(finder.findRequiredView(source, R.id.third_book_read, "field 'thirdBookRead'"), R.id.third_book_read, "field 'thirdBookRead'");
        target.thirdBookTitle = finder.castView(finder.findRequiredView(source, R.id.third_book_title, "field 'thirdBookTitle'"), R.id.third_book_title, "field 'thirdBookTitle'");
        target.thirdBookAuthor = finder.castView(finder.findRequiredView(source, R.id.third_book_author, "field 'thirdBookAuthor'"), R.id.third_book_author, "field 'thirdBookAuthor'");
        target.titleImg3 = finder.castView(finder.findRequiredView(source, R.id.title_img3, "field 'titleImg3'"), R.id.title_img3, "field 'titleImg3'");
        // Each of the three book row layouts is bound and routed to the shared handler, which
        // tells them apart by view id.
        view = finder.findRequiredView(source, R.id.first_layout, "field 'firstLayout' and method 'onViewClicked'");
        target.firstLayout = finder.castView(view, R.id.first_layout, "field 'firstLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.second_layout, "field 'secondLayout' and method 'onViewClicked'");
        target.secondLayout = finder.castView(view, R.id.second_layout, "field 'secondLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.third_layout, "field 'thirdLayout' and method 'onViewClicked'");
        target.thirdLayout = finder.castView(view, R.id.third_layout, "field 'thirdLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The no-data image and layout are bound here so the activity can swap between the list
        // and the empty placeholder.
        target.noDataImg = finder.castView(finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'"), R.id.no_data_img, "field 'noDataImg'");
        target.noDataLayout = finder.castView(finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mRecyclerView = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.appTitleLayout = null;
        target.smartRefresh = null;
        target.firstBookImg = null;
        target.firstBookRead = null;
        target.firstBookTitle = null;
        target.firstBookAuthor = null;
        target.secondBookImg = null;
        target.secondBookRead = null;
        target.secondBookTitle = null;
        target.secondBookAuthor = null;
        target.thirdBookImg = null;
        target.thirdBookRead = null;
        target.thirdBookTitle = null;
        target.thirdBookAuthor = null;
        target.titleImg3 = null;
        target.firstLayout = null;
        target.secondLayout = null;
        target.thirdLayout = null;
        target.noDataImg = null;
        target.noDataLayout = null;
    }
}
