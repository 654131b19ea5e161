package britenex.buddha.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import britenex.buddha.MainApplication;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.config.Config;

/**
 * General helpers: language, device, screen, text and file.
 */
public class Utils {

    /** Shows the app in the given locale from now on. */
    @SuppressWarnings("deprecation")
    public static void changeLanguage(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    @SuppressLint("HardwareIds")
    @SuppressWarnings("deprecation")
    public static String getDeviceSerial() {
        return Build.SERIAL;
    }

    /** The device's Android id; "" without the application context. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        if (MainApplication.appContext == null) {
            return "";
        }
        return Settings.Secure.getString(MainApplication.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Who is reading, for click logs: the logged-in user's code, or "". */
    public static String getIdentity() {
        return MainApplication.userInfo == null ? "" : MainApplication.userInfo.getCode();
    }

    /** The app's version name; "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWifi(Context context) {
        return Common.getNetworkType(context) == Common.NETWORK_WIFI;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    public static Point getScreenSize(Context context) {
        return new Point(getScreenWidth(context), getScreenHeight(context));
    }

    /**
     * Grid labels come in pairs of positions: the first of a pair shows its label, the second
     * keeps the label's room empty.
     */
    public static void applyPositionStyle(int position, TextView label) {
        label.setVisibility(position % 2 == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * getScreenDensity(context) + 0.5f);
    }

    /** Counts from 10,000 up as "1.2万"; smaller ones as they are. */
    public static String formatCount(Context context, int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.getDefault(), "%.1f万", count / 10000f);
    }

    /** Server text for display: null becomes "", HTML entities are decoded. */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** Shared content for display: null becomes "", HTML tags are removed. */
    public static String formatContents(String contents) {
        if (contents == null) {
            return "";
        }
        return contents.replaceAll("<[^>]*>", "");
    }

    /** A media URL as given when absolute, else under Config.mediaBaseUrl. */
    public static String convertUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return Config.mediaBaseUrl + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** The content URI another app is handed for the file, from the manifest's FileProvider. */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static byte[] readFileBytes(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return bytes;
    }

    /** Opens the page of the user with this code. */
    public static void goToUserCenter(Context context, String userCode) {
        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", userCode));
    }
}
