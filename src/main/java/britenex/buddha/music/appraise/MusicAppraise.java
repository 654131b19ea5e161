package britenex.buddha.music.appraise;

import android.content.Context;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;

/**
 * Decides whether a sound may be saved for offline use: a free sound, or one the user has bought.
 */
public class MusicAppraise {
    private static MusicAppraise instance;

    public static synchronized MusicAppraise getInstance() {
        if (instance == null) {
            instance = new MusicAppraise();
        }
        return instance;
    }

    /** Tells the user why when the answer is no. */
    public boolean canDownload(Context context, DtoSanskritSound sound) {
        if (sound == null) {
            return false;
        }
        if (sound.getPrice() <= 0 || sound.getIsBuy() == 1) {
            return true;
        }
        Toast.makeText(context, context.getString(R.string.music_need_buy), Toast.LENGTH_SHORT).show();
        return false;
    }
}
