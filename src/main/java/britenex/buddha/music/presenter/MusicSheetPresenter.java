/*
 * Asks the server to add a sound to a sheet and reports the outcome, with the sheet id, to the
 * view.
 */
package britenex.buddha.music.presenter;

import android.content.Context;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.music.interf.IMusicSheetAddV;

/**
 * Puts a sound in one of my sheets.
 */
public class MusicSheetPresenter extends BasePresenter {
    private final IMusicSheetAddV view;

    public MusicSheetPresenter(Context context, IMusicSheetAddV view) {
        super(context);
        this.view = view;
    }

    public void addSoundToSheet(final int soundId, final int sheetId) {
        // No network check runs first. A null or false result reports failure through the
        // Boolean.TRUE test.
        ServerTask.start(() -> AppCallPost.AddSoundToSheet(soundId, sheetId), Boolean.class, false,
                handle -> view.onAddSoundToSheet(Boolean.TRUE.equals(handle.getResult()), sheetId,
                        handle.getErrorToast()));
    }
}
