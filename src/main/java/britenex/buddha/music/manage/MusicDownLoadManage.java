/*
 * Downloads sounds and lyrics into folders under the app's files directory, all on one background
 * thread, so downloads run one at a time in the order they were asked for. fetch writes into a
 * ".part" file and renames it only on success, so a final name never holds half a file.
 * startDownload records the sound in DtoSanskritSoundDao and posts EventBus 41 on the main thread.
 * downloadLrc reports the file's path to the listener on the main thread. isDownloaded and
 * getLrcPath answer from the database and the file system.
 */
package britenex.buddha.music.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import britenex.buddha.config.Config;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.music.interf.LrcDownLoadListener;
import britenex.buddha.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves sounds and their lyrics on the device. A finished sound is recorded in
 * DtoSanskritSoundDao with its file, from where the player then plays it, and EventBus 41 tells
 * the lesson screen it is saved.
 */
public class MusicDownLoadManage {
    private static final String TAG = "MusicDownLoadManage";
    private static MusicDownLoadManage instance;
    private final Context context;
    /**
     * A single thread keeps downloads in order and writes only one file at a time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted to the main thread, so the listener and EventBus subscribers run where
     * views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only one listener is kept: each call to set replaces the last, and null stops the reports.
     */
    private LrcDownLoadListener lrcDownLoadListener;

    private MusicDownLoadManage(Context context) {
        // The application context is kept, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized MusicDownLoadManage getInstance(Context context) {
        if (instance == null) {
            instance = new MusicDownLoadManage(context);
        }
        return instance;
    }

    public void setLrcDownLoadListener(LrcDownLoadListener listener) {
        lrcDownLoadListener = listener;
    }

    /**
     * A null sound counts as not downloaded; otherwise the database is asked by the sound's
     * address.
     */
    public boolean isDownloaded(DtoSanskritSound sound) {
        return sound != null && new DtoSanskritSoundDao(context).isDownloaded(sound.getUrl());
    }

    /** The saved lyrics file of the sound, or "" when there is none yet. */
    public String getLrcPath(DtoSanskritSound sound) {
        if (sound == null) {
            return "";
        }
        File file = lrcFile(sound);
        // For example, type 1 and id 5 with lyrics at "x/y.lrc" look for lrc/1_5.lrc and return
        // its path only if that file exists.
        return file.exists() ? file.getPath() : "";
    }

    public void downloadLrc(final DtoSanskritSound sound) {
        if (sound == null || TextUtils.isEmpty(sound.getSongWordsUrl())) {
            return;
        }
        // Work is queued behind any running download. The listener hears only of success, and
        // failures are logged inside fetch.
        executor.execute(() -> {
            File file = lrcFile(sound);
            if (fetch(sound.getSongWordsUrl(), file)) {
                handler.post(() -> {
                    if (lrcDownLoadListener != null) {
                        lrcDownLoadListener.onLrcDownloaded(file.getPath());
                    }
                });
            }
        });
    }

    public void startDownload(final DtoSanskritSound sound) {
        // A null sound or one already recorded returns without queueing anything. The check runs
        // on the caller's thread, before the work is queued.
        if (sound == null || isDownloaded(sound)) {
            return;
        }
        executor.execute(() -> {
            // For example, type 1 and id 42 with address "/a/b.m4a" save to music/1_42.m4a; an
            // address without an extension saves as ".mp3".
            File file = new File(dir("music"), name(sound) + suffix(sound.getUrl(), ".mp3"));
            if (fetch(sound.getUrl(), file)) {
                String url = sound.getUrl();
                try {
                    sound.setSavePath(file.getPath());
                    sound.setDownloadComplete(true);
                    // The row keeps the absolute address that isDownloaded looks up; the sound
                    // keeps the one its list gave.
                    sound.setUrl(Utils.convertUrl(url));
                    // create inserts a new row; if it throws, the catch puts back the address and
                    // clears the complete flag.
                    new DtoSanskritSoundDao(context).getDao().create(sound);
                    // Puts back the address the caller gave, so the sound object leaves with its
                    // own address unchanged.
                    sound.setUrl(url);
                    handler.post(() -> EventBus.getDefault().post(new EventBusMessage(41)));
                } catch (Exception e) {
                    sound.setUrl(url);
                    sound.setDownloadComplete(false);
                    Log.w(TAG, "cannot record " + sound.getUrl(), e);
                }
            }
        });
    }

    private File lrcFile(DtoSanskritSound sound) {
        return new File(dir("lrc"), name(sound) + suffix(sound.getSongWordsUrl(), ".lrc"));
    }

    /** A lesson (music type 2) and a sound may share an id: the type keeps their files apart. */
    private static String name(DtoSanskritSound sound) {
        // For example, music type 2 and id 7 give "2_7".
        return sound.getMusicType() + "_" + sound.getId();
    }

    private File dir(String name) {
        File dir = new File(context.getFilesDir(), name);
        // The result of mkdirs is ignored, and a folder that already exists is used as it is.
        dir.mkdirs();
        return dir;
    }

    private static String suffix(String url, String fallback) {
        if (url != null && url.lastIndexOf('.') > url.lastIndexOf('/')) {
            return url.substring(url.lastIndexOf('.'));
        }
        return fallback;
    }

    /** Relative media URLs are under Config.mediaBaseUrl. */
    private boolean fetch(String url, File target) {
        // Any address containing "http" is used as it is; "/m/1.mp3" becomes Config.mediaBaseUrl +
        // "/m/1.mp3".
        String full = url.contains("http") ? url : Config.mediaBaseUrl + url;
        File part = new File(target.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(full).openConnection();
            // Both streams are closed by try-with-resources before the connection is disconnected
            // in finally.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which stops the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // The result is that of the rename, so a rename that fails reports failure even though
            // the bytes were fetched.
            return part.renameTo(target);
        } catch (Exception e) {
            // Any exception, including the one getInputStream throws on an HTTP error status,
            // deletes the partial file and returns false.
            part.delete();
            Log.w(TAG, "cannot fetch " + full, e);
            return false;
        }
    }
}
