package britenex.buddha.utils;

import java.util.regex.Pattern;

/**
 * Text checks.
 */
public class PatternUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern LYRIC_TIME_TAG = Pattern.compile("\\[\\d{1,2}:\\d{1,2}([.:]\\d{1,3})?]");

    /** A mainland mobile number: 11 digits starting with 13–19. */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /** Lyrics without "[mm:ss.xx]" time tags. */
    public static boolean isPlainText(String lyrics) {
        return lyrics != null && !LYRIC_TIME_TAG.matcher(lyrics).find();
    }
}
