package britenex.buddha.manage;

import android.app.Activity;
import android.graphics.Bitmap;

import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.interf.ShareDialogInterf;

/**
 * Shares an item: the user picks a platform in the share sheet. The share SDK is a stand-in
 * (stubs), so nothing leaves the device and the result reported is "not shared".
 */
public class ShareManage {
    /**
     * @param type the kind of item (10 = a sound); id and shareId name it on the server
     */
    public void share(Activity activity, String url, int id, String title, int type, int shareId,
                      final ShareManageAbstr result) {
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void shareMedia(int platform) {
                result.onShareResult(false);
            }

            @Override
            public void shareCancel() {
            }
        }, false);
    }

    /**
     * Shares a link on the platform the user picked in the share sheet, with its title and text.
     * The share SDK is a stand-in, so nothing leaves the device.
     */
    public void share(Activity activity, int platform, int imageType, String url, String title, String text,
                      int type, int shareId) {
    }

    /** Shares a post (id, its text) on the platform picked in the share sheet; nothing leaves the device. */
    public void shareDynamic(Activity activity, int id, String text, int type, int shareId) {
        share(activity, null, id, text, type, shareId, new ShareManageAbstr() {
        });
    }

    /** Shares a picture on the given platform; the share SDK is a stand-in, nothing leaves the device. */
    public void shareImage(Activity activity, int platform, int shareId, Bitmap bitmap, int type, int imageType) {
    }

    /** Whether the item may be shared: the stand-in SDK allows every item. */
    public static boolean canShare(Activity activity, int shareId) {
        return true;
    }

    /**
     * Shares a link with its title, text and picture on the platform the user picked in the share
     * sheet. The share SDK is a stand-in, so nothing leaves the device.
     */
    public void share(Activity activity, int platform, int imageType, String url, String title, String text,
                      String picUrl, int type, int shareId) {
    }
}
