package britenex.buddha.memorial_hall.constants;

import britenex.buddha.R;

/**
 * Tracks bundled with the app.
 */
public class MemorialHallConstants {
    /** Background music of a sitting, picked by index. */
    public static int[] c = {R.raw.buddha_music_8, R.raw.buddha_music_9, R.raw.buddha_music_10, R.raw.buddha_music_11};
}
