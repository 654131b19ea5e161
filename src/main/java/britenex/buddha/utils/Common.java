package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import britenex.buddha.talk.ImagePagerActivity;

/**
 * Network and window helpers.
 */
public class Common {
    /** getNetworkType's answer on Wi-Fi. */
    public static final int NETWORK_WIFI = 50;

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** NETWORK_WIFI on Wi-Fi, 1 on another connection, 0 without one. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : 1;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Shows the pictures full screen from index. fullUrls: the strings are whole URLs (else
     * media paths under Config.mediaBaseUrl); showTitle goes along as "name".
     */
    public static void previewImages(Context context, int index, ArrayList<String> urls, boolean fullUrls, boolean showTitle) {
        context.startActivity(new Intent(context, ImagePagerActivity.class)
                .putStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, urls)
                .putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, index)
                .putExtra("sanskritSoundTypeId1", fullUrls ? 1 : 0)
                .putExtra("name", showTitle));
    }
}
