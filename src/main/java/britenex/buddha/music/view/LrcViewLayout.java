/*
 * Builds the lyrics page in code: a centred title over a body that takes the remaining height and
 * stacks three full-size children. Callers switch between lrcView and plainText through the public
 * fields, while setHasLrc shows or hides the no-lyrics text.
 */
package britenex.buddha.music.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.view.lrcview.LrcView;

/**
 * The player's lyrics page: the sound's title, then timed lyrics (lrcView) or plain text
 * (plainText), or a "no lyrics" line while the sound has none.
 */
public class LrcViewLayout extends LinearLayout {
    public LrcView lrcView;
    public TextView plainText;
    private final TextView titleView;
    private final TextView noLrcView;

    public LrcViewLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(context);
        // A height of 0 with weight 1 lets the body take all the height the title leaves.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        lrcView = new LrcView(context);
        body.addView(lrcView, new FrameLayout.LayoutParams(-1, -1));
        ScrollView scroll = new ScrollView(context);
        plainText = new TextView(context);
        plainText.setGravity(Gravity.CENTER_HORIZONTAL);
        plainText.setVisibility(GONE);
        scroll.addView(plainText);
        // plainText sits in a ScrollView so long text can scroll. It starts hidden, which leaves
        // lrcView showing.
        body.addView(scroll, new FrameLayout.LayoutParams(-1, -1));
        noLrcView = new TextView(context);
        noLrcView.setGravity(Gravity.CENTER);
        noLrcView.setText(R.string.music_no_lrc);
        // Added last, noLrcView draws over the other two whenever it is visible.
        body.addView(noLrcView, new FrameLayout.LayoutParams(-1, -1));
    }

    public void setHasLrc(boolean hasLrc) {
        noLrcView.setVisibility(hasLrc ? View.GONE : View.VISIBLE);
    }

    public void setSanskritSound(DtoSanskritSound sound) {
        // A null sound leaves the previous title in place.
        if (sound != null) {
            titleView.setText(sound.getTitle());
        }
    }
}
