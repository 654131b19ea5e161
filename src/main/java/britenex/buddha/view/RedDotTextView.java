package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The small count badge on a bottom tab.
 */
public class RedDotTextView extends AppCompatTextView {
    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
