/*
 * Wires the five views of a HomeNewsAdapter.ViewHolder for ButterKnife: bind looks up each
 * required id in the source view and casts it into the matching holder field, failing with the
 * given field description if an id is missing.
 */
package britenex.buddha.adapter;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class HomeNewsAdapter$ViewHolder$$ViewBinder<T extends HomeNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_logo, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_logo, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.news_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.news_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.news_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.news_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.news_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.news_content, "field 'tv_content'");
  }

  /**
   * Clears every field that bind set, so the holder no longer keeps the row's views.
   */
  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_content = null;
  }
}
