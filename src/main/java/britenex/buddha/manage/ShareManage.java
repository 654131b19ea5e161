package britenex.buddha.manage;

import android.app.Activity;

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
}
