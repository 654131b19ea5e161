/*
 * setThumb runs the DynamicThumb call off the main thread in an AsyncTask. It delivers the result
 * in onPostExecute to whatever view attachView last set; with no view attached, the result is
 * dropped.
 */
package britenex.buddha.dynamics.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.view.DynamicDianzanPView;

/**
 * Likes (state 1) or unlikes (state 0) a post on the server and tells the view how it went,
 * with the row position it was asked for.
 */
public class DZDynamicPresenter extends BasePresenter {
    private DynamicDianzanPView view;

    public DZDynamicPresenter(Activity activity) {
        super(activity);
    }

    public void attachView(DynamicDianzanPView view) {
        this.view = view;
    }

    public void setThumb(final int dynamicId, final int state, final int position) {
        new AsyncTask<Void, Void, DataHandle<Boolean>>() {
            @Override
            protected DataHandle<Boolean> doInBackground(Void... voids) {
                return new DataHandle<>(false).appCallPost(AppCallPost.DynamicThumb(dynamicId, state),
                        new TypeToken<Boolean>() {
                        }.getType());
            }

            @Override
            protected void onPostExecute(DataHandle<Boolean> handle) {
                if (view != null) {
                    // The second argument tells the view which action this was: true for a like
                    // (state 1), false for any other state.
                    view.onDianzanResult(handle.getResult(), state == 1, handle.getErrorToast(), position);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
