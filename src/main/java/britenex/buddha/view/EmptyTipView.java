package britenex.buddha.view;

import britenex.buddha.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The tip a list shows in its place when it has nothing to show.
 */
public class EmptyTipView extends TextView {
    public EmptyTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void showEmpty(int stringRes) {
        setText(stringRes);
        setVisibility(VISIBLE);
    }

    /** Shown instead of the list when it could not be loaded for want of a network. */
    public void showBadNetwork() {
        showEmpty(R.string.no_network);
    }
}
