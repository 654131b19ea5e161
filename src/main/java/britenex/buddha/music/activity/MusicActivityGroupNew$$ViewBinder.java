/*
 * Binds the views of MusicActivityGroupNew's layout into its fields and routes clicks to its click
 * handler. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on target. Five of the views (cover, text area, play/stop, next and close) also
 * get a debouncing listener that passes the clicked view to target.onViewClicked, which then tells
 * them apart by id. unbind sets the same twelve fields back to null and leaves the listeners on
 * the views.
 */
package britenex.buddha.music.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MusicActivityGroupNew$$ViewBinder<T extends MusicActivityGroupNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.group_body, "field 'mGroupBody'");
        target.mGroupBody = finder.castView(view, R.id.group_body, "field 'mGroupBody'");
        view = finder.findRequiredView(source, R.id.music_control_view, "field 'mMusicControlView'");
        target.mMusicControlView = finder.castView(view, R.id.music_control_view, "field 'mMusicControlView'");
        view = finder.findRequiredView(source, R.id.home_music_play, "field 'mHomeMusicPlay'");
        target.mHomeMusicPlay = finder.castView(view, R.id.home_music_play, "field 'mHomeMusicPlay'");
        view = finder.findRequiredView(source, R.id.home_music_play_layout, "field 'mHomeMusicPlayLayout'");
        target.mHomeMusicPlayLayout = finder.castView(view, R.id.home_music_play_layout, "field 'mHomeMusicPlayLayout'");
        // The description names both the field and onViewClicked, so a lookup failure reports
        // every member that needed this view.
        view = finder.findRequiredView(source, R.id.music_cover, "field 'musicCover' and method 'onViewClicked'");
        target.musicCover = finder.castView(view, R.id.music_cover, "field 'musicCover'");
        // DebouncingOnClickListener suppresses a click that follows too closely on a previous one,
        // so a double tap produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.song_name, "field 'songName'");
        target.songName = finder.castView(view, R.id.song_name, "field 'songName'");
        view = finder.findRequiredView(source, R.id.singer_name, "field 'singerName'");
        target.singerName = finder.castView(view, R.id.singer_name, "field 'singerName'");
        view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout' and method 'onViewClicked'");
        target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.play_or_stop, "field 'playOrStop' and method 'onViewClicked'");
        target.playOrStop = finder.castView(view, R.id.play_or_stop, "field 'playOrStop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.next_music, "field 'nextMusic' and method 'onViewClicked'");
        target.nextMusic = finder.castView(view, R.id.next_music, "field 'nextMusic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.delete_dialog, "field 'deleteDialog' and method 'onViewClicked'");
        target.deleteDialog = finder.castView(view, R.id.delete_dialog, "field 'deleteDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.music_dialog_layout, "field 'musicDialogLayout'");
        target.musicDialogLayout = finder.castView(view, R.id.music_dialog_layout, "field 'musicDialogLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The views keep their listeners, and those listeners
        // still hold target.
        target.mGroupBody = null;
        target.mMusicControlView = null;
        target.mHomeMusicPlay = null;
        target.mHomeMusicPlayLayout = null;
        target.musicCover = null;
        target.songName = null;
        target.singerName = null;
        target.linearLayout = null;
        target.playOrStop = null;
        target.nextMusic = null;
        target.deleteDialog = null;
        target.musicDialogLayout = null;
    }
}
