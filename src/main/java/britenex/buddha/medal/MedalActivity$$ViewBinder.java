/*
 * Binds fourteen views of MedalActivity's layout into its fields and routes clicks on the back
 * icon and the title text to onViewClicked. Each lookup goes through the Finder, which fails
 * naming the field when the id is missing from source; castView then converts the view to the
 * declared type. Only those two title views get listeners; the rest are plain field assignments.
 * unbind sets all fourteen fields back to null, after which the activity keeps no view references
 * from this layout.
 */
package britenex.buddha.medal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MedalActivity$$ViewBinder<T extends MedalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused so each clickable view found is both stored in its field and
        // given its listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        // DebouncingOnClickListener suppresses rapid repeat taps, so finish is requested once per
        // burst.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Both listeners call the same handler, which switches on the clicked
                        // view's id.
                        target.onViewClicked(p0);
                    }
                }
        );

        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );

        // Layout containers, countdown, title images and recycler views get no listener.
        target.topLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.titleName1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        target.countdown = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
        target.titleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
        target.titleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
        target.titleImg3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img3, "field 'titleImg3'"), R.id.title_img3, "field 'titleImg3'");
        target.titleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
        // titleView is declared as plain View, so no castView is needed.
        target.titleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.appTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.actingMedalRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.acting_medal_recycler_view, "field 'actingMedalRecyclerView'"), R.id.acting_medal_recycler_view, "field 'actingMedalRecyclerView'");
        target.hasMedalRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.has_medal_recycler_view, "field 'hasMedalRecyclerView'"), R.id.has_medal_recycler_view, "field 'hasMedalRecyclerView'");
        target.medalRecordRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.medal_record_recycler_view, "field 'medalRecordRecyclerView'"), R.id.medal_record_recycler_view, "field 'medalRecordRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Only references are cleared; the listeners attached in bind remain on the views.
        target.titleBack = null;
        target.titleName = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleImg3 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.actingMedalRecyclerView = null;
        target.hasMedalRecyclerView = null;
        target.medalRecordRecyclerView = null;
    }
}
