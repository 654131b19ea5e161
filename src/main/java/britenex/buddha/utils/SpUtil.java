/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every write goes
 * through apply(), so the call returns before the value reaches disk. A write under SERVER_URL
 * also refreshes Config and HttpConstant. Chat service settings use their own keys:
 * saveChatService stores them and refreshChatConfig later copies them into
 * MainApplication.chatServiceUrl.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;

import britenex.buddha.MainApplication;
import britenex.buddha.config.Config;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.ChatService;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SpUtil {
    private static final String FILE_NAME = "sp_util";
    /** The one setting for the server's base URL; Config and HttpConstant follow it. */
    public static final String SERVER_URL = "serverUrl";

    /**
     * Each call looks the file up by FILE_NAME, so every method reads and writes the same file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
        // Config and HttpConstant are refreshed only when this key is written, and only after the
        // new value has been handed to the editor; put() with a String or other non-numeric value
        // also ends up here.
        if (SERVER_URL.equals(key)) {
            Config.refresh();
            HttpConstant.refresh();
        }
    }

    public static String getCachedString(Context context, String key) {
        // A missing key reads as "", never null.
        return getString(context, key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /** Stores an Integer, Long, Boolean or (otherwise) the String form of the value. */
    public static void put(Context context, String key, Object value) {
        // Only Integer, Long and Boolean keep their type; a Float 1.5f is stored as the string
        // "1.5", and a null value is stored as the text "null".
        if (value instanceof Integer) {
            putInt(context, key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(context, key, (Long) value);
        } else if (value instanceof Boolean) {
            putBoolean(context, key, (Boolean) value);
        } else {
            putString(context, key, String.valueOf(value));
        }
    }

    /** Keeps where the chat service listens. */
    public static void saveChatService(Context context, ChatService chatService) {
        // Both keys go into one edit, so the ip and the port are applied together.
        sp(context).edit().putString("chat_service_ip", chatService.getIp())
                .putInt("chat_service_port", chatService.getPort()).apply();
    }

    /** Points the app at the kept chat service. */
    public static void refreshChatConfig(Context context) {
        String ip = getString(context, "chat_service_ip", "");
        // With no stored ip, chatServiceUrl keeps its previous value; a stored ip "host" with port
        // 9000 gives "host:9000", and a missing port gives "host:0".
        if (!ip.isEmpty()) {
            MainApplication.chatServiceUrl = ip + ":" + getInt(context, "chat_service_port", 0);
        }
    }
}
