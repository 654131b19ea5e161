package britenex.buddha.chat;

import android.graphics.Bitmap;

import java.io.File;

import britenex.buddha.utils.BitmapUtil;

/**
 * Picture helpers of the chat.
 */
public class ChatUtil {

    /** Writes the bitmap to path as a compressed JPEG (quality 80); nothing when there is none. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        BitmapUtil.saveBitmap(bitmap, file.getParent(), file.getName(), 80);
    }
}
