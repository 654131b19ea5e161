package britenex.buddha.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.entity.BannerJumpBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

/**
 * Opens a banner's target: a banner that needs a login sends a logged-out user to sign in; one
 * with an address opens that page.
 */
public class SchemaUtil {

    public static void jump(Context context, int id, int isMustLogin, int typeId, String toUrl, String shareUrl,
                            String title, String contents, int toId, BannerJumpBean toModel, boolean fromBanner) {
        if (isMustLogin == 1 && !UserInfo.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (!TextUtils.isEmpty(toUrl)) {
            CommonWebActivity.start(context, title, toUrl, shareUrl, true, false);
        }
    }
}
