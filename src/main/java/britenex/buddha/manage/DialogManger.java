package britenex.buddha.manage;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import britenex.buddha.R;
import britenex.buddha.widget.dialog.TipDialog;

/**
 * Shared dialog helper; the dialogs are added by the screens that use them.
 */
public class DialogManger {
    private static DialogManger instance;

    public static synchronized DialogManger getInstance() {
        if (instance == null) {
            instance = new DialogManger();
        }
        return instance;
    }

    /** Tells that the app is the latest version; text is the current version. */
    public void showLatestVersionDialog(Context context, String text) {
        new TipDialog(context, context.getString(R.string.account_latest_version), text,
                context.getString(R.string.sure)).show();
    }

    public interface DialogClick {
        void onConfirm();

        void onCancel();
    }

    /** Asks to confirm an unfollow: cancel and confirm buttons. */
    public void showConfirmDialog(Context context, final DialogClick click) {
        new DialogManage().showTwoButtonDialog(context, context.getString(R.string.confirm_unfollow),
                context.getString(R.string.cancel), context.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onCancel() {
                        click.onCancel();
                    }

                    @Override
                    public void onConfirm() {
                        click.onConfirm();
                    }
                });
    }

    /** Shows a titled message with one button that closes it. */
    public void showContentDialog(Context context, String title, String content) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(R.string.sure, null).show();
    }

    /** Minutes offered for a sitting. */
    private static final int[] SITTING_MINUTES = {5, 10, 15, 20, 30, 45, 60};

    public interface BtnClick {
        /** The dialog opened. */
        void onDialogOpen();

        /** Minutes chosen. */
        void onMinutesChosen(int minutes);
    }

    /** Asks how many minutes to sit. */
    public void showSittingTimeDialog(Context context, final BtnClick click) {
        String[] items = new String[SITTING_MINUTES.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = SITTING_MINUTES[i] + "分钟";
        }
        click.onDialogOpen();
        new android.app.AlertDialog.Builder(context).setItems(items, (dialog, which) -> click.onMinutesChosen(SITTING_MINUTES[which])).show();
    }
}
