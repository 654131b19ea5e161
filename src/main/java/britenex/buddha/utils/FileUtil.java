package britenex.buddha.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {
    /** The last part of a path; "" for null. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Size in bytes; 0 when the file is missing. */
    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
