package britenex.buddha.manage;

import android.content.Context;

import britenex.buddha.R;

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
}
