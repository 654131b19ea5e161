package britenex.buddha.utils;

import britenex.buddha.R;

/**
 * The sex marks beside a user's name (true = male).
 */
public class SexUtil {
    public static int getSexIcon(boolean male) {
        return male ? R.drawable.sex_male : R.drawable.sex_female;
    }

    /** The marks of the new user centre. */
    public static int getSexIconNew(boolean male) {
        return male ? R.drawable.sex_male_new : R.drawable.sex_female_new;
    }
}
