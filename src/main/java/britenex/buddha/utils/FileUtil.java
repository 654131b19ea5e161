package britenex.buddha.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import britenex.buddha.entity.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

    /** The music files on the device (title and path), as the media store lists them. */
    public static List<Music> getMusicList(Context context) {
        List<Music> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new Music(cursor.getString(0), cursor.getString(1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
