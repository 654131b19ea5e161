package britenex.buddha.manage;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Background work the player and the meditation screen start (execute(activity, application);
 * c after a sit of five minutes or more; cancelTask cancels). The code gives no hint of what it does,
 * so it does nothing.
 */
public class AsyncTaskManage extends AsyncTask<Object, Void, Void> {

    @Override
    protected Void doInBackground(Object... objects) {
        return null;
    }

    public void c(Context context, String value) {
    }

    public void cancelTask() {
        cancel(true);
    }
}
