/*
 * Lists the sounds stored by MusicPlayerDao as text rows and colours the row whose index equals
 * the player's current index. The constructor calls refresh once, and each later call rebuilds
 * every row.
 */
package britenex.buddha.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.music.manage.MusicPlayerManage;

import java.util.List;

/**
 * The play queue: the player's sounds, the current one marked.
 */
public class MusicQueueDialog extends Dialog {
    private final LinearLayout rows;

    public MusicQueueDialog(Context context) {
        super(context, R.style.Dialog);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        setContentView(rows);
        refresh();
    }

    /**
     * Rows are cleared and rebuilt, so the method can be called again after the queue changes. The
     * player's index has to count in the order queryAll returns rows, or the wrong row is marked;
     * an index outside the list marks none.
     */
    public void refresh() {
        rows.removeAllViews();
        int current = MusicPlayerManage.getInstance(getContext()).getCurrentIndex();
        List<MusicPlayer> queue = new MusicPlayerDao(getContext()).queryAll();
        for (int i = 0; i < queue.size(); i++) {
            TextView row = new TextView(getContext());
            row.setText(queue.get(i).getTitle());
            // The current sound gets the accent colour and every other row dark grey.
            row.setTextColor(Color.parseColor(i == current ? "#F47533" : "#333333"));
            rows.addView(row);
        }
    }
}
