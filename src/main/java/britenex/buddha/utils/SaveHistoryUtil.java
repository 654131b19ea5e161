package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: the words searched, the newest first, each once, at most MAX.
 */
public class SaveHistoryUtil {
    private static final String PREFS = "search_history";
    private static final String KEY = "words";
    private static final int MAX = 10;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Clears the history.
     */
    public static void clear(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    /**
     * The words, the newest first.
     */
    public static List<String> getHistory(Context context) {
        List<String> words = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return words;
    }

    /**
     * Adds a word at the front; an earlier search of it moves up.
     */
    public static void saveWord(String keyWord, Context context) {
        List<String> words = getHistory(context);
        words.remove(keyWord);
        words.add(0, keyWord);
        if (words.size() > MAX) {
            words = words.subList(0, MAX);
        }
        prefs(context).edit().putString(KEY, new JSONArray(words).toString()).apply();
    }
}
