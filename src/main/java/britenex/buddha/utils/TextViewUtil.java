package britenex.buddha.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Text styling helpers.
 */
public class TextViewUtil {
    /** text with [start, end) in the given colour. */
    public static Spannable getColorSpannable(String text, int start, int end, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** text with [start, end) in the given size (px). */
    public static Spannable getSizeSpannable(String text, int start, int end, int sizePx) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Shows content text. */
    public static void setContentText(TextView textView, String content, Context context) {
        textView.setText(content);
    }
}
