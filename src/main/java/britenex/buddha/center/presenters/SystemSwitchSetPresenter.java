/*
 * Runs one background request for the switch set, then finishes on the main thread: the reply is
 * kept only when its error text is empty, and success, bean and error text go to the view.
 * requestSwitchSet starts a new SwitchSetTask on every call. getSwitchSetBean reads the field that
 * onPostExecute writes. After cancel the view field is null, so a reply that arrives later is not
 * shown.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Fetches the server's switch set (payment open, renewal open, domains, menus ...) and keeps the
 * last one received.
 */
public class SystemSwitchSetPresenter extends BasePresenter {

    private ISystemSwitchSetV view;
    private SystemSwitchSetBean switchSetBean;

    public SystemSwitchSetPresenter(Context context, ISystemSwitchSetV view) {
        super(context);
        this.view = view;
    }

    public void requestSwitchSet() {
        new SwitchSetTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /** The last switch set received, null before the first answer. */
    public SystemSwitchSetBean getSwitchSetBean() {
        return switchSetBean;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
    }

    private class SwitchSetTask extends AsyncTask<Void, Void, SystemSwitchSetBean> {
        /**
         * Starts as NO_REPLY and stays that way when appCallPost throws, because only a returned
         * handle replaces it.
         */
        private String errorToast = DataHandle.NO_REPLY;

        @Override
        protected SystemSwitchSetBean doInBackground(Void... voids) {
            try {
                DataHandle<SystemSwitchSetBean> handle = new DataHandle<>(new SystemSwitchSetBean())
                        .appCallPost(AppCallPost.GetSystemSwitchSet(), new TypeToken<SystemSwitchSetBean>() {
                        }.getType());
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean bean) {
            // Success depends only on the error text, not on whether bean is null. An empty text
            // makes bean the kept set. Any other text leaves the previously kept set in place,
            // while the view still gets this reply's bean.
            boolean success = "".equals(errorToast);
            if (success) {
                switchSetBean = bean;
            }
            // view is null once cancel has run, so a late reply is dropped here.
            if (view != null) {
                view.showSwitchSet(success, bean, errorToast);
            }
        }
    }
}
