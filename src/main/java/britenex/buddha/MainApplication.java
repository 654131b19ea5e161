package britenex.buddha;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.config.Config;
import britenex.buddha.entity.DtoMenuStatusBean;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.PrizeGiftBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;

/**
 * The application object and the app's shared state.
 */
public class MainApplication extends Application {
    public static MainApplication instance;
    public static Context appContext;

    /** The logged-in user; null while logged out. */
    public static UserInfo userInfo;
    /** The session token sent with every request; "" while logged out. */
    public static String loginToken = "";
    /** The app's switch set from the server; null until it has arrived. */
    public static SystemSwitchSetBean appConfig;
    /** The merit owner the server holds for the user; null until it has arrived. */
    public static MeritOwnerBean meritOwner;

    public static int screenWidth, screenHeight;
    public static float screenDensity;

    /** Current web, resource and resource-upload domains (Config.refresh sets them from the server setting). */
    public static String webUrl, resUrl, resUploadUrl;
    /** Prefix of relative image paths such as the user's face image. */
    public static String imageBaseUrl;
    /** Current WeChat web domain. */
    public static String C;
    /** Default web, resource, resource-upload and WeChat web domains. */
    public static String F, G, H, I;
    /** Cached at start: the user's addresses, the gift list and the chat service. */
    public static List<DtoUserAddressApiBean> addressList = new ArrayList<>();
    public static List<PrizeGiftBean> giftList = new ArrayList<>();
    public static String chatServiceUrl = "";
    /** The home menu switches of the switch set. */
    public static List<DtoMenuStatusBean> menuList = new ArrayList<>();
    /** Whether the home module follows the time of day (switch set). */
    public static int x;
    /** The request sign the meditation list sends. */
    public static String responseSign = "";
    /** Refreshes what the app derives from its settings when the home tab loads. */
    public static final AppManager appManager = new AppManager();
    /** Told when a member (VIP) user is seen. */
    public static final VipManager vipManager = new VipManager();
    /** Passed to AsyncTaskManage after a long meditation. */
    public static String o = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        Config.refresh();
    }

    /**
     * Work that may only start once the user has agreed to the privacy policy.
     */
    public void initAfterPrivacyAgreed() {
    }

    /**
     * Binds the push service's device token to the logged-in user. The push SDK has no stand-in
     * here, so there is no token to bind and nothing is sent.
     */
    public void bindDeviceToken(String token, String source) {
    }
}
