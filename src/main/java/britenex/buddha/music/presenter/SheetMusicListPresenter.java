/*
 * Loads a paged list of sound entries from the server in a background task, merges each page into
 * one shared list, and reports the outcome to the view. refresh sets page back to 1 and loadMore
 * moves page forward, and each then starts a ListAllByTypeNewPost task. The task reads type, page
 * and pageSize when it runs, rewrites item URLs and takes the total row count from the raw reply.
 * onPostExecute clears the list on page 1, appends results, and derives lastPage from the page
 * size. It then tells the view to show the list, a no-network state or an empty state. cancel
 * drops the view, so a result that still arrives is ignored.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicListP;
import britenex.buddha.music.interf.IMusicSheetListV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SheetMusicListPresenter extends BasePresenter implements
                                                          IMusicListP {
    /**
     * Set to null by cancel; onPostExecute checks it before touching list or calling the view.
     */
    private IMusicSheetListV view;
    /**
     * Holds every page loaded since the last page-1 load. getList hands out this same instance, so
     * callers see it being cleared and appended.
     */
    private List<DtoSanskritSound> list;
    private DtoSanskritSoundDao dao;
    /**
     * One-based page number. The background task reads it when it runs, and onPostExecute may roll
     * it back after a failure.
     */
    private int page = 1;
    /**
     * A page with exactly this many items means another page may follow.
     */
    private int pageSize = 15;
    private Context context;
    private int type = -1;
    private boolean lastPage = false;
    /**
     * Only the most recently started task is kept here, so only that task is stopped by cancel.
     */
    private AsyncTask loadTask;

    public SheetMusicListPresenter(Context context, IMusicSheetListV view,
                                   int type) {
        super(context);
        this.context = context;
        this.view = view;
        list = new ArrayList<>();
        dao = new DtoSanskritSoundDao(context);
        this.type = type;
    }

    @Override
    public void cancel() {
        // Clearing view here makes any onPostExecute that still runs return before using the list
        // or dao.
        try {
            context = null;
            view = null;
            list = null;
            dao = null;
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public List<DtoSanskritSound> getList() {
        return list;
    }

    @Override
    public void loadMore() {
        // The page moves forward before the request is sent. For example, after page 2 this asks
        // for page 3, and onPostExecute steps back to 2 if that request fails.
        page += 1;
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(
                Executors.newCachedThreadPool());
    }

    public int getPage() {
        return page;
    }

    public int getType2() {
        return type;
    }

    @Override
    public void refresh() {
        // Page 1 makes onPostExecute clear the accumulated list, so a refresh replaces the data
        // instead of appending to it.
        page = 1;
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(
                Executors.newCachedThreadPool());
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 根据条件，分页获取梵呗or佛曲数据
     */
    private class ListAllByTypeNewPost extends
                                       AsyncTask<Void, Void, List<DtoSanskritSound>> {

        /**
         * Total row count taken from the "RowCount" field of the raw reply. It stays 0 when there
         * is no reply text or the field is absent, and it is passed to showList.
         */
        private int rowCount = 0;

        /**
         * Set when the request gets no reply or throws, so a failure is not taken for an empty page.
         */
        private boolean failed = false;

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            try {
                // The handle starts with an empty list, posts the sheet-music request for the
                // current type and page, and parses the result as a list of DtoSanskritSound.
                DataHandle<List<DtoSanskritSound>> handle = new DataHandle<List<DtoSanskritSound>>(
                        new ArrayList<DtoSanskritSound>())
                        .appCallPost(AppCallPost.sheetMusicList(type, page, pageSize),
                                new TypeToken<List<DtoSanskritSound>>() {
                                }.getType());
                // A missing reply counts as a failure even though getResult may still return the
                // empty list the handle started with.
                failed = handle.getAppcall() == null;
                List<DtoSanskritSound> newList = handle.getResult();

                if (newList != null && newList.size() != 0) {
                    // Each item's URL is rewritten by Utils.convertUrl before the list reaches the
                    // UI.
                    for (DtoSanskritSound sound : newList) {
                        String url = sound.getUrl();
                        sound.setUrl(Utils.convertUrl(url));
                    }
                }
                LogUtil.getInstance().log(TAG,
                              "total: " + handle.getAppcallJson());
                if (!TextUtils.isEmpty(handle.getAppcallJson())) {
                    // optInt yields 0 when RowCount is missing or is not a number.
                    rowCount = new JSONObject(handle.getAppcallJson())
                            .optInt("RowCount", 0);

                }
                return newList;
            } catch (Exception ex) {
                failed = true;
                ExCatch.handle(ex);
            }
            // A thrown failure returns null; it and a missing reply set failed, so onPostExecute can
            // tell a failure from an empty page.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> newList) {
            super.onPostExecute(newList);
            try {
                if (view == null) {
                    return;
                }
                // This runs whether or not the request succeeded. A failed refresh therefore
                // leaves the list empty, and the code further down shows the no-network or empty
                // state.
                if (page == 1) {
                    list.clear();
                }
                //数据为空时
                if (newList == null || newList.size() == 0) {
                    // Only a failed later page rolls back. For example, a failed page 3 sets page
                    // back to 2, so the next loadMore asks for 3 again. An empty successful page,
                    // or any empty page 1, marks the end.
                    if (failed && page > 1) {
                        // A later page that failed to load is requested again by the next loadMore.
                        page -= 1;
                    } else {
                        //最后一页满足条件
                        lastPage = true;
                    }
                } else {
                    // Because the list only grows until the next page-1 load, the view always gets
                    // every item loaded so far.
                    list.addAll(newList);
                    //如果返回为分页数则看有没下一页
                    if (newList.size() == pageSize) {
                        // With pageSize 15, a page of 15 items keeps paging open and a page of 9
                        // ends it. If the total is an exact multiple of 15, one more request that
                        // comes back empty is needed before lastPage is set.
                        lastPage = false;
                    } else {
                        //否则为最后一页
                        lastPage = true;
                    }
                }

                // The branch depends on the whole accumulated list, not on this page. An empty
                // later page still re-shows the earlier items, with lastPage now true.
                if (list != null && list.size() > 0) {
                    view.showList(list, rowCount, lastPage);
                } else {
                    // When nothing has been loaded, the device network state decides between the
                    // no-network and the empty message.
                    if (!Common.isNetworkAvailable(MainApplication.appContext)) {
                        view.showNoNetwork();
                    } else {
                        view.showEmpty();
                    }
                }

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
