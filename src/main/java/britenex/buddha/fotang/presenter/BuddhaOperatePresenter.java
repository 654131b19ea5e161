/*
 * Fetches the logged-in user's altar Buddhas off the main thread. loadUserBuddhas posts
 * GetUserBuddhaList in an AsyncTask, parses the reply as a list of BuddhaItemBean and hands the
 * list and the error toast to the view through onBuddhaItems.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.BuddhaItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IBuddhaOperateV;

/**
 * Loads the Buddhas the logged-in user has placed on the altar.
 */
public class BuddhaOperatePresenter extends BasePresenter {
    private final IBuddhaOperateV view;

    public BuddhaOperatePresenter(Context context, IBuddhaOperateV view) {
        super(context);
        this.view = view;
    }

    /**
     * Each call starts a new task on a new cached thread pool, so calls made in a row can run at
     * the same time and answer in any order.
     */
    public void loadUserBuddhas() {
        new AsyncTask<Void, Void, DataHandle<List<BuddhaItemBean>>>() {
            @Override
            protected DataHandle<List<BuddhaItemBean>> doInBackground(Void... voids) {
                try {
                    // The TypeToken keeps the generic type List<BuddhaItemBean> so the reply can
                    // be parsed into that list.
                    return new DataHandle<List<BuddhaItemBean>>(new ArrayList<>())
                            .appCallPost(AppCallPost.GetUserBuddhaList(), new TypeToken<List<BuddhaItemBean>>() {
                            }.getType());
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                // After an exception the view still gets a handle, built around an empty list,
                // instead of null.
                return new DataHandle<List<BuddhaItemBean>>(new ArrayList<>());
            }

            @Override
            protected void onPostExecute(DataHandle<List<BuddhaItemBean>> handle) {
                if (handle != null) {
                    // Runs on the main thread, so the view can update widgets directly.
                    view.onBuddhaItems(handle.getResult(), handle.getErrorToast());
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
