package britenex.buddha.manage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.config.Config;
import britenex.buddha.interf.ShareDialogInterf;

/**
 * Shares an item: builds the link (title, text, picture) or the picture and hands it to the share
 * SDK on the platform picked in the share sheet. A share that did not go out is told with a toast.
 */
public class ShareManage {
    /** The share sheet's platforms by the number it hands: 微信, 朋友圈, QQ, QQ空间, 微博. */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
    /** The answer of a share whose caller does not hear it (the toast still tells a failure). */
    private static final ShareManageAbstr UNHEARD = new ShareManageAbstr() {
    };

    /**
     * Opens the share sheet and shares the link with its title on the platform picked; the SDK's
     * answer goes to result.
     *
     * @param type the kind of item (10 = a sound); id and shareId name it on the server
     */
    public void share(Activity activity, String url, int id, String title, int type, int shareId,
                      final ShareManageAbstr result) {
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void shareMedia(int platform) {
                send(activity, platform, new ShareAction(activity).withMedia(web(url, title, null, null)), result);
            }

            @Override
            public void shareCancel() {
            }
        }, false);
    }

    /** Shares a link on the platform the user picked in the share sheet, with its title and text. */
    public void share(Activity activity, int platform, int imageType, String url, String title, String text,
                      int type, int shareId) {
        send(activity, platform, new ShareAction(activity).withMedia(web(url, title, text, null)), UNHEARD);
    }

    /** Shares a post (id, its text) with its web page on the platform picked in the share sheet. */
    public void shareDynamic(Activity activity, int id, String text, int type, int shareId) {
        share(activity, Config.serverUrl() + "/h5/dynamic.html?id=" + id, id, text, type, shareId, UNHEARD);
    }

    /** Shares a picture on the given platform. */
    public void shareImage(Activity activity, int platform, int shareId, Bitmap bitmap, int type, int imageType) {
        send(activity, platform, new ShareAction(activity).withMedia(new UMImage(activity, bitmap)), UNHEARD);
    }

    /** Whether the item may be shared: the stand-in SDK allows every item. */
    public static boolean canShare(Activity activity, int shareId) {
        return true;
    }

    /**
     * Shares a link with its title, text and picture on the platform the user picked in the share
     * sheet.
     */
    public void share(Activity activity, int platform, int imageType, String url, String title, String text,
                      String picUrl, int type, int shareId) {
        send(activity, platform, new ShareAction(activity).withMedia(web(url, title, text, new UMImage(activity, picUrl))),
                UNHEARD);
    }

    private static UMWeb web(String url, String title, String text, UMImage thumb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(thumb);
        return web;
    }

    /**
     * Shares on the sheet's platform and hands the answer to result; a failure is told with a toast.
     * The sheet's -1 (publish as a post) is no platform: nothing is shared.
     */
    private static void send(final Activity activity, int platform, ShareAction action, final ShareManageAbstr result) {
        if (platform < 0) {
            return;
        }
        action.setPlatform(PLATFORMS[platform]).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA media) {
                result.onShareResult(true);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable error) {
                Toast.makeText(activity, activity.getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
                result.onShareResult(false);
            }
        }).share();
    }
}
