package britenex.buddha.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import britenex.buddha.MainApplication;

/**
 * Folders the app keeps pictures in; each is made when asked for.
 */
public class PathUtil {

    /** The app's own folder for a picture being picked, taken or uploaded. */
    public static String getPictureDir() {
        return made(new File(MainApplication.appContext.getExternalFilesDir(null), "picture"));
    }

    /** The same folder, ending in a separator: a file name follows. */
    public static String getImageDir() {
        return getPictureDir() + File.separator;
    }

    /** The shared Pictures folder of the device (before Android 10). */
    public static String getPicturesDir() {
        return made(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /** The app's Pictures folder (Android 10 and later). */
    public static String getAppPicturesDir(Context context) {
        return made(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    private static String made(File dir) {
        dir.mkdirs();
        return dir.getPath();
    }
}
