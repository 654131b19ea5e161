/*
 * Wraps a platform AlertDialog that has a message, a negative (left) button and a positive (right)
 * button. Both button handlers go through report, which passes the side to the listener if one is
 * set. The listener is read only at click time, so it can be set before or after show.
 */
package britenex.buddha.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * A two-button question. Either button closes it and reports which one was pressed.
 */
public class ConfirmDialog {
    private final AlertDialog dialog;
    private ConfirmClicklistener listener;

    public ConfirmDialog(Context activity, String title, String message, String left, String right) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton(left, (d, w) -> report(false))
                .setPositiveButton(right, (d, w) -> report(true));
        // With a null or empty title the dialog gets no title at all.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        dialog = builder.create();
    }

    private void report(boolean isRight) {
        if (listener != null) {
            listener.onClick(isRight);
        }
    }

    public void show() {
        dialog.show();
    }

    public void setConfirmClickListener(ConfirmClicklistener listener) {
        this.listener = listener;
    }
}
