/*
 * Sends a sound's collect or uncollect request, or a request to remove a sound from a sheet, to
 * the server through ServerTask after a network check, and reports each outcome to the view on the
 * main thread.
 */
package britenex.buddha.music.presenter;

import android.content.Context;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.music.interf.IMusicManagerV;
import britenex.buddha.utils.Common;

/**
 * Collects or uncollects a sound, and removes a sound from a sheet.
 */
public class MusicManagerPresenter extends BasePresenter {
    private final IMusicManagerV view;

    public MusicManagerPresenter(Context context, IMusicManagerV view) {
        super(context);
        this.view = view;
    }

    /** isCollection 1 collects, 0 uncollects. */
    public void setCollection(final String soundId, final int isCollection) {
        // With no network no request starts, and the view gets onNetworkError instead of a result
        // callback.
        if (!Common.isNetworkAvailable(mContext)) {
            view.onNetworkError();
            return;
        }
        // The default is false, and only a Boolean TRUE result counts as success, so a null result
        // is reported as a failure along with the handle's error toast.
        ServerTask.start(() -> AppCallPost.SoundCollection(soundId, isCollection), Boolean.class, false,
                handle -> view.onSetCollection(Boolean.TRUE.equals(handle.getResult()), handle.getErrorToast()));
    }

    public void deleteSheetSound(final int sheetId, final int soundId, int position) {
        if (!Common.isNetworkAvailable(mContext)) {
            view.onNetworkError();
            return;
        }
        // sheetId and soundId are handed back with the outcome, whether it succeeded or not.
        ServerTask.start(() -> AppCallPost.DelSheetSound(sheetId, soundId), Boolean.class, false,
                handle -> view.onDeleteSheetSound(Boolean.TRUE.equals(handle.getResult()), sheetId, soundId,
                        handle.getErrorToast()));
    }
}
