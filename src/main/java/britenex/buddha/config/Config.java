package britenex.buddha.config;

import britenex.buddha.MainApplication;
import britenex.buddha.utils.SpUtil;

/**
 * Build and server settings. The URLs follow the one server setting, SpUtil "serverUrl".
 */
public class Config {
    /** Used when no server has been chosen yet. */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8090";

    /** The server environment reported with the install report. */
    public static int envIndex = 0;
    public static boolean isDebug = false;

    /** Upload endpoint (query "?t=type&id=user..." is appended). */
    public static String h5BaseUrl;
    /** Prefix for relative media paths. */
    public static String mediaBaseUrl;

    static {
        refresh();
    }

    /** The server's base URL, from the "serverUrl" setting. */
    public static String serverUrl() {
        if (MainApplication.appContext == null) {
            return DEFAULT_SERVER_URL;
        }
        return SpUtil.getString(MainApplication.appContext, SpUtil.SERVER_URL, DEFAULT_SERVER_URL);
    }

    /** Re-derives the URLs after the server setting changes. */
    public static void refresh() {
        String base = serverUrl();
        h5BaseUrl = base + "/upload";
        mediaBaseUrl = base + "/media/";
        // The web, resource, upload and WeChat web domains are the same server here.
        MainApplication.webUrl = MainApplication.resUrl = MainApplication.resUploadUrl = MainApplication.C = base;
        MainApplication.F = MainApplication.G = MainApplication.H = MainApplication.I = base;
        MainApplication.imageBaseUrl = base;
    }
}
