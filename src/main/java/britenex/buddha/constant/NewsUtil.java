/*
 * Maps a numeric news type id to a display label and a background drawable, each chosen by a
 * switch with a fallback for unknown ids. The labels come from the news_type_names string array,
 * which therefore needs at least six entries.
 */
package britenex.buddha.constant;

import android.content.Context;

import britenex.buddha.R;

/**
 * The label and label background of a news type (NewsTypeId).
 */
public class NewsUtil {

    /** Types 100, 200, 300, 400 and 600 have their own label, 2001 is life; any other is news. */
    public static String getNewsTitle(Context context, int typeId) {
        // Index 0 is the fallback label, and indexes 1 to 5 follow the type ids below.
        String[] names = context.getResources().getStringArray(R.array.news_type_names);
        switch (typeId) {
            case 100:
                return names[1];
            case 200:
                return names[2];
            case 300:
                return names[3];
            case 400:
                return names[4];
            case 600:
            // 640 falls through to 600's case and shares its label, names[5].
            case 640:
                return names[5];
            case 2001:
                return context.getString(R.string.life);
            default:
                return names[0];
        }
    }

    public static int getNewsBackground(int typeId, Context context) {
        switch (typeId) {
            case 100:
                return R.drawable.news_bg;
            case 200:
                return R.drawable.news_bg2;
            case 300:
                return R.drawable.news_bg3;
            // Every id other than 100, 200 and 300, including 400 and 600, gets news_bg4.
            default:
                return R.drawable.news_bg4;
        }
    }
}
