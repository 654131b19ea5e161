package britenex.buddha.activity.presenter;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.exception.ExCatch;

/**
 * Sends the "user entered the app" log.
 */
public class UserEnterPresenter extends BasePresenter {

    public UserEnterPresenter(Context context) {
        super(context);
    }

    /** Posts the log (UserEnterLogBean as JSON) in the background; the reply is not used. */
    public void uploadEnterLog(final String json) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppCallPost.AddUserEnterLog(json);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
        executor.shutdown();
    }
}
