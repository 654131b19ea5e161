/*
 * Writes debug and info lines to the Android log through one shared instance; a null message
 * prints as "null".
 */
package britenex.buddha.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {
    private static final LogUtil INSTANCE = new LogUtil();

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
