package britenex.buddha.music.interf;

/**
 * The player disc's download and collect buttons.
 */
public interface IDownloadMusic {
    void onDownloadClick();

    void onCollectClick();

    void onDownloadNetworkError();
}
