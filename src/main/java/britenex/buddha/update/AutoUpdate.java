package britenex.buddha.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

/**
 * App update: asks the app's server for its latest version and downloads the package from that
 * server. A package address is always taken as a path on the server the app is set to, so no
 * download goes to any other host.
 */
public class AutoUpdate {
    /** Of the latest version the server told of. */
    public static String newVersionName = "", updateContent = "";
    private static String serverApkUrl = "";
    public boolean isDownloading;
    private final Context context;
    private String apkUrl;

    public AutoUpdate(Context context) {
        this.context = context.getApplicationContext();
        apkUrl = serverApkUrl;
    }

    /** 0: this is the latest version; 1: a newer one may be installed; 2: a newer one must be. */
    public int checkUpdate() {
        JsonObject latest = new DataHandle<JsonObject>(null).appCallPost(AppCallPost.GetAppVersion(), JsonObject.class).getResult();
        if (latest == null || latest.get("VersionCode").getAsInt() <= versionInfo().versionCode) {
            return 0;
        }
        newVersionName = latest.get("VersionName").getAsString();
        updateContent = latest.get("Contents").getAsString();
        serverApkUrl = onServer(latest.get("ApkUrl").getAsString());
        apkUrl = serverApkUrl;
        return latest.get("IsForce").getAsInt() == 1 ? 2 : 1;
    }

    /** The current version, as the settings screen shows it. */
    public String getCurrentVersionText(Context context) {
        return context.getString(R.string.account_current_version, versionInfo().versionName);
    }

    public void setApkUrl(String url) {
        apkUrl = onServer(url);
    }

    public void download(String url) {
        setApkUrl(url);
        startDownload();
    }

    /** Downloads the package in the background, then hands it to the installer. */
    public void startDownload() {
        isDownloading = true;
        new Thread(() -> {
            try {
                File apk = new File(context.getExternalFilesDir("apk"), "update.apk");
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Utils.getFileUri(context, apk), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (Exception e) {
                ExCatch.handle(e);
            } finally {
                isDownloading = false;
            }
        }).start();
    }

    /** The path (and query) of url on the app's server. */
    private static String onServer(String url) {
        try {
            URL given = new URL(new URL(Http.serverUrl()), url);
            return Http.serverUrl() + given.getFile();
        } catch (Exception e) {
            return Http.serverUrl() + (url.startsWith("/") ? url : "/" + url);
        }
    }

    private PackageInfo versionInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
