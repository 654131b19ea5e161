package britenex.buddha.music.interf;

/**
 * Results of MusicManagerPresenter (collect a sound, remove a sound from a sheet). The callbacks
 * with a body are the ones a view may leave out.
 */
public interface IMusicManagerV {
    void onSetCollection(boolean success, String message);

    default void onDeleteSheetSound(boolean success, int sheetId, int soundId, String message) {
    }

    default void onUpdateSheet(boolean success, String type, String newName, String message) {
    }

    default void onManagerRefresh() {
    }

    default void onMusicInfoResult(boolean success, String singer, String title, String url) {
    }

    /** The request could not be sent: no network. */
    default void onNetworkError() {
    }
}
