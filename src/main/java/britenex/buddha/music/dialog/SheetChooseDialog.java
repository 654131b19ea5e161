package britenex.buddha.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

/**
 * Lets the user pick one of the sheets to put a sound in. The first row, "new sheet", reports
 * position -1; a sheet reports its index in the list. The list is the caller's, shown again on
 * refresh() and on each show, so a reused dialog offers the current sheets.
 */
public class SheetChooseDialog extends Dialog {
    private final List<SoundSheetModel> sheets;
    private final LinearLayout rows;
    private OnMenuItemClick onMenuItemClick;

    public SheetChooseDialog(Context context, List<SoundSheetModel> sheets, String title) {
        super(context, R.style.Dialog);
        this.sheets = sheets;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        TextView titleView = new TextView(context);
        titleView.setText(TextUtils.isEmpty(title) ? context.getString(R.string.music_add_to_sheet) : title);
        root.addView(titleView);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        root.addView(scroll);
        setContentView(root);
        refresh();
    }

    public void setOnMenuItemClick(OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
    }

    @Override
    public void show() {
        refresh();
        super.show();
    }

    public void refresh() {
        rows.removeAllViews();
        addRow(getContext().getString(R.string.music_new_sheet), -1);
        if (sheets != null) {
            for (int i = 0; i < sheets.size(); i++) {
                addRow(sheets.get(i).getTitle(), i);
            }
        }
    }

    private void addRow(String text, final int position) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(40, 30, 40, 30);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuItemClick != null) {
                    onMenuItemClick.onItemClick(position);
                }
            }
        });
        rows.addView(row);
    }

    public interface OnMenuItemClick {
        void onItemClick(int position);
    }
}
