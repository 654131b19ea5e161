package britenex.buddha.music.interf;

/**
 * A lyrics file has been downloaded.
 */
public interface LrcDownLoadListener {
    void onLrcDownloaded(String path);
}
