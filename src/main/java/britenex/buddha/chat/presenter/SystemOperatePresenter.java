/*
 * readMessage makes one ReadMessage call on a background task and gives the result, the notice id
 * and the error text to the view on the main thread. When the call throws, the result is false and
 * the error text keeps NO_REPLY. Each call starts its own task, so marks for several notices can
 * be in flight together.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.ISystemOperateV;
import britenex.buddha.exception.ExCatch;

/** Marks notices read on the server. */
public class SystemOperatePresenter extends BasePresenter {
    private ISystemOperateV view;

    public SystemOperatePresenter(Context context, ISystemOperateV view) {
        super(context);
        this.view = view;
    }

    /** Marks notice msgId read. */
    public void readMessage(final int msgId) {
        new AsyncTask<Void, Void, Boolean>() {
            // This value survives only when appCallPost throws before a handle returns.
            private String error = DataHandle.NO_REPLY;

            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    DataHandle<Boolean> handle = new DataHandle<>(false).appCallPost(AppCallPost.ReadMessage(msgId), Boolean.class);
                    error = handle.getErrorToast();
                    return handle.getResult();
                } catch (Exception e) {
                    ExCatch.handle(e);
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean read) {
                // view is null after cancel, so a reply arriving later reaches no screen.
                if (view != null) {
                    view.onMessageRead(read, msgId, error);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
    }
}
