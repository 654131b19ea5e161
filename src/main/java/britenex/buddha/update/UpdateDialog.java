/*
 * Shows a two-button dialog with the new version's name and notes; only the confirm button does
 * anything.
 */
package britenex.buddha.update;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.manage.DialogManage;

/**
 * Offers the newer version: "later" closes, "update now" downloads it from the app's server.
 */
public class UpdateDialog {

    public void show(final Context context, String versionName, String content) {
        new DialogManage().showTwoButtonDialog(context,
                context.getString(R.string.account_new_version, versionName) + "\n" + content,
                context.getString(R.string.account_update_later), context.getString(R.string.account_update_now),
                new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // The new AutoUpdate takes the package address stored by the last
                        // checkUpdate, so checkUpdate must already have found a newer version. The
                        // download runs on its own thread.
                        new AutoUpdate(context).startDownload();
                    }
                });
    }
}
