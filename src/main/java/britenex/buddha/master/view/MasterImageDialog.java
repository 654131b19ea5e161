/*
 * A bottom sheet with two labelled choices and a cancel row, each of which forwards its tap to one
 * listener set after construction. No row dismisses the dialog itself, so the listener decides
 * whether to close it.
 */
package britenex.buddha.master.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * A sheet at the bottom of the screen: camera, album (labels as given) and cancel.
 */
public class MasterImageDialog extends Dialog {
    private OnClickListener listener;

    public interface OnClickListener {
        void onCameraClick();

        void onCancelClick();

        void onAlbumClick();
    }

    public MasterImageDialog(Activity activity, String cameraText, String albumText) {
        super(activity, R.style.Dialog);
        setContentView(R.layout.dialog_master_image);
        // Bottom gravity with full width and content height places the dialog as a strip along the
        // screen's bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.master_image_camera)).setText(cameraText);
        ((TextView) findViewById(R.id.master_image_album)).setText(albumText);
        findViewById(R.id.master_image_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setListener is ignored rather than failing. The field is read at
                // tap time, so a listener set later applies from the next tap on.
                if (listener != null) {
                    listener.onCameraClick();
                }
            }
        });
        findViewById(R.id.master_image_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClick();
                }
            }
        });
        findViewById(R.id.master_image_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
    }

    /**
     * Passing null turns all three rows into no-ops.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
