package britenex.buddha.interf;

import android.app.Dialog;

/**
 * The two buttons of a DialogUtil dialog: onClick1 the first (left), onClick2 the second (right).
 */
public interface OnItemDialog {
    void onClick1(Dialog dialog);

    void onClick2(Dialog dialog);
}
