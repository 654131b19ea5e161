/*
 * Fetches news of one type page by page on a background thread and reports each answer to the
 * INewsTypeV on the main thread. A non-empty answer moves the page counter on, so repeated
 * loadNews calls walk forward through the list. A failed or empty answer leaves the counter as it
 * is, so the next call asks for the same page again.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.INewsTypeV;

/**
 * Loads the news of one type (0 = every type), a page at a time.
 */
public class NewsTypePresenter extends BasePresenter {
    private static final int PAGE_SIZE = 20;
    private final INewsTypeV view;
    private final int typeId;
    /**
     * Next page to request, starting at 1; only a non-empty answer in onPostExecute advances it.
     */
    private int page = 1;

    public NewsTypePresenter(Context context, INewsTypeV view, int typeId) {
        super(context);
        this.view = view;
        this.typeId = typeId;
    }

    public void loadNews() {
        new AsyncTask<Void, Void, List<NewsBean>>() {
            @Override
            protected List<NewsBean> doInBackground(Void... voids) {
                try {
                    return new DataHandle<List<NewsBean>>(null)
                            .appCallPost(AppCallPost.ListNews(typeId, page, PAGE_SIZE), new TypeToken<List<NewsBean>>() {
                            }.getType()).getResult();
                } catch (Exception e) {
                    // Any failure of the call is reported here and becomes a null result, which
                    // onPostExecute shows as an error.
                    ExCatch.handle(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<NewsBean> news) {
                if (news == null) {
                    view.onDataError();
                } else if (news.isEmpty()) {
                    view.onDataEmpty();
                } else {
                    page++;
                    // haveMore is inferred from a full page: 20 items give true, 13 give false. A
                    // last page of exactly 20 therefore leads to one more load, which ends in
                    // onDataEmpty.
                    view.showNewsList(news, news.size() == PAGE_SIZE);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
