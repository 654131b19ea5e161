/*
 * getDynamicNotice fetches the unread summary on a background AsyncTask. On the main thread it
 * reports the result to the view given at construction, which cannot be swapped later.
 */
package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.interf.DynamicNoticeV;
import britenex.buddha.entity.DynamicUnreadModel;

/** Asks the server what is new on the user's posts and tells the view. */
public class DynamicNoticePresenter extends BasePresenter {
    private final DynamicNoticeV view;

    public DynamicNoticePresenter(Context context, DynamicNoticeV view) {
        super(context);
        this.view = view;
    }

    public void getDynamicNotice() {
        new AsyncTask<Void, Void, DataHandle<DynamicUnreadModel>>() {
            @Override
            protected DataHandle<DynamicUnreadModel> doInBackground(Void... voids) {
                return new DataHandle<DynamicUnreadModel>(null).appCallPost(AppCallPost.GetDynamicUnread(),
                        new TypeToken<DynamicUnreadModel>() {
                        }.getType());
            }

            @Override
            protected void onPostExecute(DataHandle<DynamicUnreadModel> handle) {
                // A non-null result counts as success, so both callbacks get the same flag. The
                // second callback receives the handle's error toast text even on success.
                boolean ok = handle.getResult() != null;
                view.onDynamicUnreadLoaded(ok, handle.getResult());
                view.onDynamicNoticeResult(ok, handle.getErrorToast());
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
