package britenex.buddha.dynamics.constants;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.DtoSanskritSound;

/**
 * Links, labels and icons of shared items (a post's TypeId).
 */
public class DynamicsConstant {
    /** The web page of a sound, for sharing. */
    public static String getSoundShareUrl(Context context, DtoSanskritSound sound) {
        return Config.serverUrl() + "/h5/sound.html?id=" + sound.getId();
    }

    /** The icon of the shared kind, 0 when it has none. */
    public static int getTypeIcon(Context context, int typeId) {
        switch (typeId) {
            case 3:
                return R.drawable.dynamic_type_news;
            case 10:
            case 99:
                return R.drawable.dynamic_type_music;
            case 11:
                return R.drawable.dynamic_type_book;
            case 24:
                return R.drawable.dynamic_type_diary;
            default:
                return 0;
        }
    }

    /** The label of the shared kind, "" for a kind without one. */
    public static String getTypeName(Context context, int typeId) {
        switch (typeId) {
            case 3:
                return context.getString(R.string.dynamic_type_news);
            case 10:
                return context.getString(R.string.dynamic_type_sound);
            case 11:
                return context.getString(R.string.dynamic_type_book);
            case 22:
                return context.getString(R.string.dynamic_type_day_push);
            case 24:
                return context.getString(R.string.dynamic_type_diary);
            case 99:
                return context.getString(R.string.dynamic_type_sheet);
            default:
                return "";
        }
    }
}
