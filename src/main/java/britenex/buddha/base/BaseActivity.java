/*
 * Gives the app's screens a shared base: setting the layout with an option to draw under a
 * transparent status bar, one reusable loading dialog per screen, short toasts, and handing
 * permission and activity results on to the GCPermission singleton. The loading dialog is built
 * lazily on the first showLoading and reused after that. onDestroy dismisses it before the screen
 * goes away.
 */
package britenex.buddha.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import britenex.buddha.R;
import britenex.buddha.gc.GCPermission;

/**
 * Base of the app's screens: layout with a status-bar option, loading dialog and toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    private Dialog loadingDialog;

    /**
     * @param fitStatusBar true keeps the content below the status bar, as setContentView(int)
     *                     does; false draws the content under a transparent status bar
     *                     (full-screen pages that place their own status-bar spacer).
     */
    public void setContentView(int layoutResID, boolean fitStatusBar) {
        super.setContentView(layoutResID);
        // Below Lollipop, or when fitStatusBar is true, the layout stays as plain setContentView
        // leaves it.
        if (!fitStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status must be cleared and system bar backgrounds enabled for
            // setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void showLoading() {
        // Skipped on a finishing screen, whose window may already be going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.Dialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check keeps repeated calls from showing the same dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Hands permission answers on to GCPermission, as WelcomeActivity does. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super, so fragments still get the callback first.
        GCPermission.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GCPermission.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog does not outlive its window.
        dismissLoading();
        super.onDestroy();
    }
}
