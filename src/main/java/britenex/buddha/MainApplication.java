package britenex.buddha;

import android.app.Application;
import android.content.Context;

import britenex.buddha.config.Config;
import britenex.buddha.entity.MeritOwnerBean;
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
    /** Whether the home module follows the time of day (switch set). */
    public static int x;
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
    public void h() {
    }
}
