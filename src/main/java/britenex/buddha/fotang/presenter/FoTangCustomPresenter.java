/*
 * Fetches the logged-in user's custom altar Buddha off the main thread. reload posts
 * GetUserBuddhaCustom in an AsyncTask, parses the reply as a BuddhaCustomBean and reports it to
 * the view through onBuddhaCustomResult.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IFotangCustomV;

/**
 * Loads the logged-in user's custom altar Buddha.
 */
public class FoTangCustomPresenter extends BasePresenter {
    private final IFotangCustomV view;

    public FoTangCustomPresenter(Context context, IFotangCustomV view) {
        super(context);
        this.view = view;
    }

    /**
     * Each call starts a new task on a new cached thread pool; overlapping calls answer in the
     * order they finish.
     */
    public void reload() {
        new AsyncTask<Void, Void, DataHandle<BuddhaCustomBean>>() {
            @Override
            protected DataHandle<BuddhaCustomBean> doInBackground(Void... voids) {
                try {
                    return new DataHandle<>(new BuddhaCustomBean())
                            .appCallPost(AppCallPost.GetUserBuddhaCustom(), new TypeToken<BuddhaCustomBean>() {
                            }.getType());
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                // Reached only when the call threw. Null tells onPostExecute to report failure
                // with no bean.
                return null;
            }

            @Override
            protected void onPostExecute(DataHandle<BuddhaCustomBean> handle) {
                if (handle != null) {
                    // Success means the handle carries no error text; the bean and the message are
                    // passed on as the handle holds them.
                    view.onBuddhaCustomResult("".equals(handle.getErrorToast()), handle.getResult(), handle.getErrorToast());
                } else {
                    // Failure after an exception: no bean and an empty message.
                    view.onBuddhaCustomResult(false, null, "");
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
