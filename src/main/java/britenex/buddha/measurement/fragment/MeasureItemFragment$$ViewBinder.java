/*
 * Binds eight views from the fragment's layout into fields of a MeasureItemFragment and wires the
 * previous, next and commit buttons to its onViewClicked. ButterKnife calls bind with a Finder
 * that looks up each id in source. If a view is missing, the Finder fails with the quoted field
 * description; castView then converts the view to the field's type. unbind clears the same eight
 * fields so the fragment stops referring to the views.
 */
package britenex.buddha.measurement.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.CustomRecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MeasureItemFragment$$ViewBinder<T extends MeasureItemFragment> implements ButterKnife.ViewBinder<T>{


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws, naming the quoted field, when the id is absent from source;
        // castView reports a wrong view type under the same name.
        target.recyclerView = (CustomRecyclerView) finder.castView((View)finder.findRequiredView(source , R.id.recycler_view , "field 'recyclerView'") , R.id.recycler_view , "field 'recyclerView'");
        target.title = (TextView) finder.castView((View)finder.findRequiredView(source , R.id.title , "field 'title'") , R.id.title , "field 'title'");
        target.topicIndex = (TextView) finder.castView((View)finder.findRequiredView(source , R.id.topic_index , "field 'topicIndex'") , R.id.topic_index , "field 'topicIndex'");
        target.topicCount = (TextView) finder.castView((View)finder.findRequiredView(source , R.id.topic_count , "field 'topicCount'") , R.id.topic_count , "field 'topicCount'");
        target.progressBarH = (ProgressBar) finder.castView((View)finder.findRequiredView(source , R.id.progress_bar_h , "field 'progressBarH'"), R.id.progress_bar_h , "field 'progressBarH'");
        // One local is reused for each clickable id, so the instance stored in the field is the
        // one that gets the listener.
        View view;
        view = (View) finder.findRequiredView(source,R.id.last_topic,"field 'lastTopic' and method 'onViewClicked'");
        target.lastTopic = (TextView)finder.castView(view,R.id.last_topic, "field 'lastTopic'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // All three buttons call the same onViewClicked, which tells them apart by
                        // view id.
                        target.onViewClicked(p0);
                    }
                }
        );

        view = (View) finder.findRequiredView(source,R.id.next_topic,"field 'nextTopic' and method 'onViewClicked'");
        target.nextTopic = (TextView)finder.castView(view,R.id.next_topic, "field 'nextTopic'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = (View) finder.findRequiredView(source,R.id.commit_topic,"field 'commitTopic' and method 'onViewClicked'");
        target.commitTopic = (TextView)finder.castView(view,R.id.commit_topic ,"field 'commitTopic'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // Nulls only the fields; the click listeners set in bind stay on the views.
        target.recyclerView = null;
        target.title = null;
        target.topicIndex = null;
        target.topicCount = null;
        target.progressBarH = null;
        target.lastTopic = null;
        target.nextTopic = null;
        target.commitTopic = null;
    }
}
