package britenex.buddha.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import britenex.buddha.interf.OnItemDialog;

/**
 * A message with two buttons, shown as soon as it is made. The listener closes it.
 */
public class DialogUtil {
    public DialogUtil(Context context, String message, String button1, String button2, final OnItemDialog listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).create();
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, button1, (d, which) -> listener.onClick1(dialog));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, button2, (d, which) -> listener.onClick2(dialog));
        dialog.show();
    }
}
