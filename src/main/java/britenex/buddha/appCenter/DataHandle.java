package britenex.buddha.appCenter;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Holds one server call and its result decoded into T; the result stays the default value the
 * handle was made with when the call failed.
 */
public class DataHandle<T> {
    /** Shown when the server gave no reply. */
    public static final String NO_REPLY = "网络连接失败，请稍后再试";
    private static final Gson GSON = new Gson();
    private T result;
    private AppCall appcall;

    public DataHandle(T defaultValue) {
        result = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public DataHandle<T> appCallPost(AppCall call, Type type) {
        appcall = call;
        if (call != null && "".equals(call.Error) && call.Result != null) {
            result = (T) GSON.fromJson(GSON.toJson(call.Result), type);
        }
        return this;
    }

    public T getResult() {
        return result;
    }

    public AppCall getAppcall() {
        return appcall;
    }

    /** The whole reply, with RowCount. */
    public String getAppcallJson() {
        return appcall == null ? "" : appcall.json;
    }

    /** The result part of the reply as JSON, "" when there is none. */
    public String getResultJson() {
        return appcall == null || appcall.Result == null ? "" : GSON.toJson(appcall.Result);
    }

    /** The server's error text, "" when it answered without one. */
    public String getError() {
        return appcall == null ? "" : appcall.Error;
    }

    /** Text to show the user: "" on success, the server's error text, or NO_REPLY. */
    public String getErrorToast() {
        return appcall == null ? NO_REPLY : appcall.Error;
    }
}
