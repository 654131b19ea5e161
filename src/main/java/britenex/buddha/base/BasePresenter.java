package britenex.buddha.base;

import android.content.Context;

/**
 * Base of the presenters: the context they work in and a hook to stop their work.
 */
public abstract class BasePresenter {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    /** Stops the presenter's running work; subclasses cancel their tasks here. */
    public void cancel() {
    }
}
