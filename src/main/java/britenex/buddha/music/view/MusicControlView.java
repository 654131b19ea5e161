package britenex.buddha.music.view;

import android.content.Context;
import android.util.AttributeSet;

import britenex.buddha.music.manage.MusicPlayerManage;

/**
 * The music shell's floating player: the cover of the current sound, turning.
 */
public class MusicControlView extends MusicControlCoverLayout {
    /** Through the three-argument constructor, which keeps the layout's attributes (its id). */
    public MusicControlView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && MusicPlayerManage.getInstance(getContext()).getCurrentSound() != null) {
            setMusicData(MusicPlayerManage.getInstance(getContext()).getCurrentSound(), false);
        }
    }
}
