package britenex.buddha.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import britenex.buddha.MainApplication;
import britenex.buddha.exception.ExCatch;

/**
 * Saving and loading pictures.
 */
public class BitmapUtil {

    /** Where downloaded startup pictures are kept. */
    private static File headDir(Context context) {
        return new File(context.getExternalFilesDir(null), "msg/head");
    }

    /** Downloads the picture at url into the picture folder under name (blocking). */
    public static void saveUrlImage(Context context, String url, String name) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    saveBitmap(bitmap, headDir(context).getPath(), name, 100);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The picture saved under name by saveUrlImage, or null. */
    public static Bitmap getSavedImage(String name) {
        if (MainApplication.appContext == null) {
            return null;
        }
        File file = new File(headDir(MainApplication.appContext), name);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Saves as JPEG in dir/name; the file's path, or "" when it could not be written. */
    public static String saveBitmap(Bitmap bitmap, String dir, String name, int quality) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getPath();
        } catch (Exception e) {
            ExCatch.handle(e);
            return "";
        }
    }

    /** Decodes the picked picture and writes it to path as a JPEG of the given quality. */
    public static void compressToFile(Context context, Uri uri, String path, int quality) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                File file = new File(path);
                saveBitmap(bitmap, file.getParent() == null ? "." : file.getParent(), file.getName(), quality);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
