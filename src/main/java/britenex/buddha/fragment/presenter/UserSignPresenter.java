/*
 * Posts today's sign-in in an AsyncTask and reports the merit result, whether it succeeded and the
 * message to the view through onSignResult.
 */
package britenex.buddha.fragment.presenter;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.interf.IUserSignV;

/** Signs the user in for today on the server. */
public class UserSignPresenter extends BasePresenter {
    private final IUserSignV view;

    public UserSignPresenter(Context context, IUserSignV view) {
        super(context);
        this.view = view;
    }

    /**
     * Each call starts a new task on a new cached thread pool.
     */
    public void userSign() {
        new AsyncTask<Void, Void, DtoMeritResult>() {
            // Keeps NO_REPLY if appCallPost throws before the handle's error toast is read, so a
            // failed call still reports a message.
            private String error = DataHandle.NO_REPLY;

            @Override
            protected DtoMeritResult doInBackground(Void... voids) {
                try {
                    DataHandle<DtoMeritResult> handle = new DataHandle<DtoMeritResult>(null)
                            .appCallPost(AppCallPost.UserSign(), DtoMeritResult.class);
                    error = handle.getErrorToast();
                    return handle.getResult();
                } catch (Exception e) {
                    ExCatch.handle(e);
                    // A null result reaches the view, together with NO_REPLY as the error.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(DtoMeritResult result) {
                // Success is reported only when the error text is empty. AsyncTask makes the error
                // set in doInBackground visible here on the main thread.
                view.onSignResult(result, "".equals(error), error);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
