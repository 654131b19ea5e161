package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login and session values (account, token, cached request signs, meditation choices),
 * kept in their own SharedPreferences file.
 */
public class PreferencesUtils {
    private static final String FILE_NAME = "preferences";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_MEDITATION_MUSIC = "meditation_music_path";
    private static final String KEY_MEDITATION_MINUTES = "meditation_minutes";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** The stored login token; "" when logged out. */
    public static String getToken(Context context) {
        return getString(context, KEY_TOKEN);
    }

    /** Stores the login token ("" on logout). */
    public static void setToken(Context context, String token) {
        putString(context, KEY_TOKEN, token);
    }

    /** The saved meditation music path; "" selects the bundled track. */
    public static String getMeditationMusicPath(Context context) {
        return getString(context, KEY_MEDITATION_MUSIC);
    }

    /** The saved meditation length in minutes (15 until one is chosen). */
    public static int getMeditationMinutes(Context context) {
        return sp(context).getInt(KEY_MEDITATION_MINUTES, 15);
    }
}
