package britenex.buddha.manage;

import android.content.Context;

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
    public void m(Context context, String text) {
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

    /** Minutes offered for a sitting. */
    private static final int[] SITTING_MINUTES = {5, 10, 15, 20, 30, 45, 60};

    public interface BtnClick {
        /** The dialog opened. */
        void a();

        /** Minutes chosen. */
        void b(int minutes);
    }

    /** Asks how many minutes to sit. */
    public void x(Context context, final BtnClick click) {
        String[] items = new String[SITTING_MINUTES.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = SITTING_MINUTES[i] + "分钟";
        }
        click.a();
        new android.app.AlertDialog.Builder(context).setItems(items, (dialog, which) -> click.b(SITTING_MINUTES[which])).show();
    }
}
