/*
 * Each load cancels the running task and starts a LoadTask for page 1 or for the page after the
 * last loaded one. Off the main thread, the task fetches the page. On an empty error text it also
 * records the row count and saves the page through DtoSysMessageDao. Back on the main thread it
 * reports the raw outcome, then either stops on failure, or clears (page 1) or extends the shared
 * list and reports it with a no-more flag. page moves only after a successful page, so a failed
 * loadMore asks for the same page again.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.ISystemNoticeV;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.exception.ExCatch;

/**
 * Pages through the system notices; getList() is the list loaded so far, which the adapter shows.
 * Each loaded page is also kept in the database.
 */
public class SystemNoticePresenter extends BasePresenter {
    private ISystemNoticeV view;
    private final int pageSize;
    /**
     * getList hands out this same object to the screen and adapter, so it is changed in place and
     * never replaced.
     */
    private final List<DtoSysMessage> messages = new ArrayList<>();
    /** The last page loaded, from 1. */
    private int page;
    private LoadTask task;

    public SystemNoticePresenter(Context context, ISystemNoticeV view, int pageSize) {
        super(context);
        this.view = view;
        this.pageSize = pageSize;
    }

    public List<DtoSysMessage> getList() {
        return messages;
    }

    /** The first load. */
    public void refresh() {
        load(false);
    }

    public void loadMore() {
        load(true);
    }

    /** @param more true loads the next page, false the first page again (refresh) */
    public void load(boolean more) {
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so an older reply
        // cannot append after a newer refresh has started.
        if (task != null) {
            task.cancel(true);
        }
        // Example: after pages 1 and 2 have loaded, page is 2, so loadMore asks for page 3 and
        // refresh asks for page 1.
        task = new LoadTask(more ? page + 1 : 1);
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (task != null) {
            task.cancel(true);
        }
    }

    private class LoadTask extends AsyncTask<Void, Void, List<DtoSysMessage>> {
        private final int loadPage;
        private String error = DataHandle.NO_REPLY;
        private int total;

        LoadTask(int loadPage) {
            this.loadPage = loadPage;
        }

        @Override
        protected List<DtoSysMessage> doInBackground(Void... voids) {
            try {
                DataHandle<List<DtoSysMessage>> handle = new DataHandle<List<DtoSysMessage>>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListMessageVip(loadPage, pageSize), new TypeToken<List<DtoSysMessage>>() {
                        }.getType());
                error = handle.getErrorToast();
                if ("".equals(error)) {
                    // RowCount becomes total, which onPostExecute compares with the list size to
                    // decide whether more pages remain.
                    total = handle.getAppcall().RowCount;
                    new DtoSysMessageDao(mContext).saveAll(handle.getResult());
                }
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> loaded) {
            if (view == null) {
                return;
            }
            if (loaded == null) {
                view.onNoticeError();
                return;
            }
            boolean success = "".equals(error);
            // The status code is 0 on success and -1 otherwise, and total is 0 when the reply
            // carried an error.
            view.onNoticeLoaded(success, success ? 0 : -1, total, error);
            if (!success) {
                view.onNoticeFailed();
                return;
            }
            if (loadPage == 1) {
                messages.clear();
            }
            messages.addAll(loaded);
            page = loadPage;
            // Example: total 25 and pageSize 10. After page 3 the list holds 25, so noMore is
            // true. A total of 0 makes it true at once.
            view.onNoticeListLoaded(messages, messages.size() >= total);
        }
    }
}
