package britenex.buddha.dynamics.constants;

import android.content.Context;

import britenex.buddha.config.Config;
import britenex.buddha.entity.DtoSanskritSound;

/**
 * Links and labels of shared items.
 */
public class DynamicsConstant {
    /** The web page of a sound, for sharing. */
    public static String getSoundShareUrl(Context context, DtoSanskritSound sound) {
        return Config.serverUrl() + "/h5/sound.html?id=" + sound.getId();
    }
}
