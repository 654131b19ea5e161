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
     * Shares url with its title and description on the platform picked in the share sheet
     * (type and id name the item on the server). The share SDK is a stand-in, so nothing is sent.
     */
    public void share(Activity activity, int platform, int flag, String url, String title, String desc,
                      int type, int id) {
    }
}
