package britenex.buddha.gc;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import britenex.buddha.R;

/**
 * Dialog sitting at the bottom of the screen, full width, built from a layout with chained
 * setters: setContentLayout, then click listeners by view id.
 */
public class GCDialogNew extends Dialog {

    public GCDialogNew(Context context) {
        super(context, R.style.Dialog);
    }

    public GCDialogNew setContentLayout(int layoutResId) {
        setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public GCDialogNew setViewClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }

    /** Dismisses the dialog if it is showing. */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
