package britenex.buddha.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import britenex.buddha.R;

/**
 * Turns face codes such as "[合十]" in a text into their pictures. The table of codes and
 * pictures is the string array face_codes ("code=drawable name"), read by init.
 */
public class FaceConversionUtil {
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static FaceConversionUtil instance;
    private final Map<String, Integer> faces = new HashMap<>();

    public static synchronized FaceConversionUtil getInstance() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    public void init(Context context) {
        for (String entry : context.getResources().getStringArray(R.array.face_codes)) {
            String[] pair = entry.split("=");
            faces.put(pair[0], context.getResources().getIdentifier(pair[1], "drawable", context.getPackageName()));
        }
    }

    /** Puts the picture of each known face code over the code in text. */
    public void addFace(Context context, String tag, SpannableString text) {
        Matcher matcher = FACE.matcher(text);
        while (matcher.find()) {
            Integer res = faces.get(matcher.group());
            if (res != null && res != 0) {
                text.setSpan(new ImageSpan(context, res), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
