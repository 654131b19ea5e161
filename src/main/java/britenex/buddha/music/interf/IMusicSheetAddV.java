package britenex.buddha.music.interf;

/**
 * Result of adding a sound to a sheet (MusicSheetPresenter).
 */
public interface IMusicSheetAddV {
    void onAddSoundToSheet(boolean success, int code, String message);
}
