package britenex.buddha.appCenter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import britenex.buddha.MainApplication;
import britenex.buddha.config.Config;

/**
 * HTTP to the app's server. Its base URL is the one setting "serverUrl" (Config.serverUrl).
 */
public class Http {
    /** Base URL of the app's server; web, resource and upload URLs are built from it. */
    public static String serverUrl() {
        return Config.serverUrl();
    }

    /** Posts a JSON body to one call of the server; the reply text, or null when there is none. */
    static String post(String method, String json) {
        return request(serverUrl() + "/api/" + method, json.getBytes(), false);
    }

    /** Probes a server: true when it answers. get: GET (body unused) or POST body. */
    public static boolean mainHttpUrlConnection(String url, String body, boolean get) {
        return request(url, body.getBytes(), get) != null;
    }

    public static boolean webHttpUrlConnection(String url, String body, boolean get) {
        return request(url, body.getBytes(), get) != null;
    }

    public static boolean wxHttpUrlConnection(String url, String body, boolean get) {
        return request(url, body.getBytes(), get) != null;
    }

    public static boolean resxHttpUrlConnection(String url, String body, boolean get) {
        return request(url, body.getBytes(), get) != null;
    }

    public static boolean resxUploadHttpUrlConnection(String url, String body, boolean get) {
        return request(url, body.getBytes(), get) != null;
    }

    /** Uploads image bytes; the reply JSON {"succeed":bool,"msg":url or error}, or null. */
    public static String httpImgUrlConnection(String url, byte[] data, boolean get) {
        return request(url, data, get);
    }

    private static String request(String url, byte[] body, boolean get) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Token", MainApplication.loginToken == null ? "" : MainApplication.loginToken);
            if (!get) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            return reply.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
