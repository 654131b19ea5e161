/*
 * Runs paged keyword searches for themes in the background and shows the results through a
 * ThemSearchView and a SuperRecyclerView. searchThemes starts at page 1, and the list's load-more
 * callback advances the page and fetches the next one. Both paths share keyword, page and the
 * themes list, which onPostExecute clears on page 1 and appends to on later pages. cancel stops
 * the current task.
 */
package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.view.ThemSearchView;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ThemeSearchPresenter extends BasePresenter {

    private Context context;
    private ThemSearchView searchView;
    private SuperRecyclerView recyclerView;

    /**
     * One-based page number, sent with pageSize (20 items) on each request.
     */
    private int page = 1;
    private int pageSize = 20;

    private String keyword = "";
    /**
     * Collects results across pages. getThemes returns this same instance, and after setThemes,
     * results are written into the replacement list.
     */
    private List<ThemeModel> themes = new ArrayList<>();
    private AsyncTask<String, String, List<ThemeModel>> searchTask;

    public ThemeSearchPresenter(Context context, SuperRecyclerView recyclerView, ThemSearchView searchView) {
        super(context);
        this.context = context;
        this.recyclerView = recyclerView;
        this.searchView = searchView;

        initLoadingListener();
    }

    private void initLoadingListener() {
        recyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the task starts, so doInBackground reads the new
                // value.
                page = page + 1;
                searchTask = new SearchThemeData().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
    }

    public void searchThemes(String keyword) {
        // Blank keywords and a repeat of the current keyword are ignored. For example, searching
        // "lotus" twice in a row starts no second request.
        if (TextUtils.isEmpty(keyword) || this.keyword.equals(keyword)) {
            return;
        }
        this.keyword = keyword;
        if (searchTask != null) {
            // Cancelling the old task keeps its onPostExecute from running, because AsyncTask
            // calls onCancelled instead, so late results from an older keyword cannot mix into the
            // new list.
            searchTask.cancel(true);
        }
        // Resetting to page 1 before starting makes onPostExecute clear the list and end the
        // refresh, not the load-more.
        this.page = 1;
        searchTask = new SearchThemeData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public List<ThemeModel> getThemes() {
        return themes;
    }

    public void setThemes(List<ThemeModel> themes) {
        this.themes = themes;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    private class SearchThemeData extends AsyncTask<String, String, List<ThemeModel>> {

        @Override
        protected List<ThemeModel> doInBackground(String... params) {

            try {
                DataHandle<List<ThemeModel>> dataHandle = new DataHandle<List<ThemeModel>>(null);

                AppCallPost url = AppCallPost.searchThemeData(keyword, page, pageSize);

                Type type = new TypeToken<ArrayList<ThemeModel>>() {
                }.getType();

                // Any exception yields null, which onPostExecute treats like an empty page and,
                // past page 1, steps the page back so it is fetched again.
                return (List<ThemeModel>) dataHandle.appCallPost(url, type).getResult();

            } catch (Exception ex) {
                ExCatch.handle(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<ThemeModel> models) {
            super.onPostExecute(models);
            try {
                if (searchView == null) {
                    return;
                }

                // Stays true when the page returned null or no items. For example, if page 3
                // returns 0 themes, the list is unchanged and showThemes gets noMoreData true.
                boolean noMoreData = true;
                // Page 1 replaces the whole list, and later pages append to it. Each branch ends
                // the matching SuperRecyclerView spinner.
                if (page == 1) {
                    themes.clear();
                    recyclerView.completeRefresh();
                } else {
                    recyclerView.completeLoadMore();
                    if (models == null) {
                        page = page - 1;
                    }
                }

                if (models != null && models.size() != 0) {
                    themes.addAll(models);
                    noMoreData = false;
                }

                // An empty result picks between the network-error and empty screens from the
                // current connectivity, not from why the request produced nothing.
                if (themes == null || themes.size() == 0) {
                    if (!Common.isNetworkAvailable(context)) {
                        searchView.showNetworkError();
                    } else {
                        searchView.showEmpty("");
                    }
                } else {
                    searchView.showThemes(themes, noMoreData, keyword);
                }

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
