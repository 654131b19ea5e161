/*
 * Wraps one AppCallPost request in an AsyncTask. start builds the task and runs it on an executor,
 * doInBackground makes the request and decodes the reply into a DataHandle seeded with the
 * default, and onPostExecute passes that handle to the Done callback. Exceptions on either thread
 * go to ExCatch instead of escaping.
 */
package britenex.buddha.music.presenter;

import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.exception.ExCatch;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

/**
 * Runs one server call off the main thread and hands its decoded reply back on the main thread.
 */
public class ServerTask<T> extends AsyncTask<Void, Void, DataHandle<T>> {
    public interface Call {
        AppCallPost post();
    }

    public interface Done<T> {
        void done(DataHandle<T> handle);
    }

    private final Call call;
    private final Type type;
    private final T defaultValue;
    private final Done<T> done;

    private ServerTask(Call call, Type type, T defaultValue, Done<T> done) {
        this.call = call;
        this.type = type;
        this.defaultValue = defaultValue;
        this.done = done;
    }

    /** The reply decodes into type; defaultValue stands when the call fails. */
    public static <T> ServerTask<T> start(Call call, Type type, T defaultValue, Done<T> done) {
        ServerTask<T> task = new ServerTask<>(call, type, defaultValue, done);
        task.executeOnExecutor(Executors.newCachedThreadPool());
        return task;
    }

    @Override
    protected DataHandle<T> doInBackground(Void... voids) {
        // The handle is made before the request, so an exception in post or in decoding still
        // returns it and done still runs.
        DataHandle<T> handle = new DataHandle<>(defaultValue);
        try {
            handle.appCallPost(call.post(), type);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return handle;
    }

    @Override
    protected void onPostExecute(DataHandle<T> handle) {
        // Runs on the main thread, but not for a cancelled task, which is how
        // MusicSheetMinePresenter's cancel silences its callback.
        try {
            done.done(handle);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
