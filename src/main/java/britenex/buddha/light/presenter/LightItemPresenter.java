/*
 * Fetches one page of lamps of a type on a background AsyncTask and reports on the main thread to
 * an ILightListV. Pages accumulate in the presenter's own list, which page 0 resets. That same
 * list object is what getList returns and what showLightList receives, so the view sees later
 * pages appended to it.
 */
package britenex.buddha.light.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.interf.ILightListV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads the kinds of lamp a user can light.
 */
public class LightItemPresenter extends BasePresenter {
    private static final int PAGE_SIZE = 20;

    private final ILightListV view;
    private final List<LightItemInfoBean> list = new ArrayList<>();

    public LightItemPresenter(Context context, ILightListV view) {
        super(context);
        this.view = view;
    }

    public List<LightItemInfoBean> getList() {
        return list;
    }

    /** Loads the lamps of typeId, page index from 0; the answer goes to the view. */
    public void loadLights(int typeId, int page) {
        new AsyncTask<Void, Void, List<LightItemInfoBean>>() {
            // The error text starts as NO_REPLY and is replaced only when the request returns, so
            // an exception leaves NO_REPLY in place for onPostExecute to check.
            private String errorToast = DataHandle.NO_REPLY;

            @Override
            protected List<LightItemInfoBean> doInBackground(Void... voids) {
                try {
                    // The page is sent as page + 1, so page 0 requests page 1 with PAGE_SIZE (20)
                    // items.
                    DataHandle<List<LightItemInfoBean>> handle = new DataHandle<List<LightItemInfoBean>>(new ArrayList<>())
                            .appCallPost(AppCallPost.ListLightItem(typeId, page + 1, PAGE_SIZE),
                                    new TypeToken<List<LightItemInfoBean>>() {
                                    }.getType());
                    errorToast = handle.getErrorToast();
                    return handle.getResult();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                return new ArrayList<>();
            }

            @Override
            protected void onPostExecute(List<LightItemInfoBean> result) {
                if (!"".equals(errorToast)) {
                    view.showLoadError();
                    return;
                }
                if (page == 0) {
                    list.clear();
                }
                list.addAll(result);
                if (list.isEmpty()) {
                    view.showEmpty();
                } else {
                    // A full page means more may follow: 20 items gives hasNext true, and 13 gives
                    // false. Only page 0 clears the list, so an empty later page keeps the earlier
                    // items and still shows them.
                    view.showLightList(list, result.size() >= PAGE_SIZE);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
