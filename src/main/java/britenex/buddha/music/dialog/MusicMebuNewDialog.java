/*
 * Builds a sound row's menu in code: a header with title and singer, then one text row per action.
 * Share and the collect toggle always appear, while download, delete, add to sheet and more follow
 * the constructor flags. Every row dismisses the dialog before it reports to the listener set
 * through setOnMenuItemClick. With no listener set, a tap only closes the menu.
 */
package britenex.buddha.music.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * A sound row's menu: download, delete, add to sheet, share, collect or uncollect, more. Each
 * entry closes the menu and reports to OnMenuItemClick.
 */
public class MusicMebuNewDialog extends Dialog {
    private final LinearLayout root;
    private OnMenuItemClick onMenuItemClick;

    public MusicMebuNewDialog(Activity activity, boolean showDownload, boolean showRemove, boolean showAddToSheet,
                              String title, String singer, int isCollection, boolean showMore) {
        super(activity, R.style.Dialog);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        TextView head = new TextView(activity);
        // With title "A" and singer "B" the header reads "A - B"; a null or empty singer leaves
        // just "A".
        head.setText(singer == null || singer.isEmpty() ? title : title + " - " + singer);
        root.addView(head);
        if (showDownload) {
            // Each lambda reads onMenuItemClick at tap time, so a listener set after construction
            // still gets the call.
            addItem(R.string.music_menu_download, () -> onMenuItemClick.onDownload());
        }
        if (showRemove) {
            addItem(R.string.delete, () -> onMenuItemClick.onDelete());
        }
        if (showAddToSheet) {
            addItem(R.string.music_add_to_sheet, () -> onMenuItemClick.onAddToSheet());
        }
        addItem(R.string.music_menu_share, () -> onMenuItemClick.onShare());
        // An isCollection of 1 offers uncollect and any other value offers collect. Both call
        // onCollect, so the listener decides the direction from its own state.
        addItem(isCollection == 1 ? R.string.music_menu_uncollect : R.string.music_menu_collect,
                () -> onMenuItemClick.onCollect());
        if (showMore) {
            addItem(R.string.music_menu_more, () -> onMenuItemClick.onMore());
        }
        setContentView(root);
    }

    private void addItem(int text, final Runnable action) {
        TextView item = new TextView(getContext());
        item.setText(text);
        // Padding is in pixels, not dp, so its size on screen varies with density.
        item.setPadding(40, 30, 40, 30);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes first, so the menu closes even when no listener is set or the
                // action opens another dialog.
                dismiss();
                if (onMenuItemClick != null) {
                    action.run();
                }
            }
        });
        root.addView(item);
    }

    public void setOnMenuItemClick(OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
    }

    /**
     * One callback per menu row, each called on the main thread after the dialog is dismissed.
     */
    public interface OnMenuItemClick {
        void onDownload();

        void onDelete();

        void onAddToSheet();

        void onShare();

        void onCollect();

        void onMore();
    }
}
