package britenex.buddha.gc;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * Dialog built from a layout with chained setters: loadLayout, then texts and click listeners
 * by view id.
 */
public class GCDialog extends Dialog {
    private View contentView;

    public GCDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public GCDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public GCDialog loadLayout(int layoutResId) {
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        setContentView(contentView);
        return this;
    }

    public GCDialog setGCCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public GCDialog setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public GCDialog setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public View getView(int viewId) {
        return contentView.findViewById(viewId);
    }

    /** Dismisses the dialog if it is showing; safe to call when it is not. */
    public void dismissCancel() {
        if (isShowing()) {
            dismiss();
        }
    }
}
