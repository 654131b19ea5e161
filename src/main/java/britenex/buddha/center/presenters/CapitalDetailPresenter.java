/*
 * Loads the wallet history one page of 15 at a time and keeps every page loaded so far in one
 * list, which it hands to the view. Only the latest load counts, since each new one cancels the
 * one before. cancel also drops the view, so answers that come later are ignored.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalListV;
import britenex.buddha.entity.CapitalRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The wallet history, page by page. The list it holds is the one the screen's adapter shows.
 */
public class CapitalDetailPresenter extends BasePresenter {

    private static final int PAGE_SIZE = 15;

    private ICapitalListV view;
    private final List<CapitalRecordBean> list = new ArrayList<>();
    /**
     * Starts at 1, so a loadMore before any refresh asks for page 2.
     */
    private int pageIndex = 1;
    private AsyncTask<Integer, Void, List<CapitalRecordBean>> task;

    public CapitalDetailPresenter(Context context, ICapitalListV view) {
        super(context);
        this.view = view;
    }

    public List<CapitalRecordBean> getList() {
        return list;
    }

    /** First page, replacing what is shown. */
    public void refresh() {
        load(1);
    }

    /** The page after the last one loaded. */
    public void loadMore() {
        load(pageIndex + 1);
    }

    private void load(int page) {
        // A cancelled task never reaches onPostExecute, so a slower earlier page cannot land after
        // a newer one.
        if (task != null) {
            task.cancel(true);
        }
        task = new RecordTask().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        view = null;
    }

    private class RecordTask extends AsyncTask<Integer, Void, List<CapitalRecordBean>> {
        /**
         * Kept from the argument so onPostExecute knows which page it answered.
         */
        private int page;

        @Override
        protected List<CapitalRecordBean> doInBackground(Integer... params) {
            page = params[0];
            try {
                return new DataHandle<List<CapitalRecordBean>>(null)
                        .appCallPost(AppCallPost.ListCapitalRecord(page, PAGE_SIZE),
                                new TypeToken<List<CapitalRecordBean>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<CapitalRecordBean> records) {
            if (view == null) {
                return;
            }
            if (records != null) {
                // A failed page leaves pageIndex where it was, so the next load asks for it again.
                pageIndex = page;
                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(records);
            }
            if (!list.isEmpty()) {
                // A full page means more may follow: 15 records means there may be a next page, 9
                // means this was the last, and a failed load reports no next page.
                view.showRecordList(list, records != null && records.size() >= PAGE_SIZE);
            } else if (!Common.isNetworkAvailable(MainApplication.appContext)) {
                view.showNoNetwork();
            } else {
                view.showEmpty();
            }
        }
    }
}
