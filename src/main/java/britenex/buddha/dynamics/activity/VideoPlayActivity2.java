/*
 * Streams the video at the passed item's mediaPath in a VideoView and starts playback as soon as
 * the view is set up. The platform MediaController supplies play, pause and seek.
 */
package britenex.buddha.dynamics.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Plays a post's video (bundle "video_data" MediasItem, "video_choose" false from a post) at its
 * address, with the platform's media controls.
 */
public class VideoPlayActivity2 extends BaseActivity {
    @Bind(R.id.video_play_view)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        MediasItem video = (MediasItem) getIntent().getSerializableExtra("video_data");
        MediaController controls = new MediaController(this);
        // Anchoring the controls to the VideoView places them over the video.
        controls.setAnchorView(videoView);
        videoView.setMediaController(controls);
        videoView.setVideoURI(Uri.parse(video.mediaPath));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the player, so playback does not continue after the screen closes.
        videoView.stopPlayback();
        ButterKnife.unbind(this);
    }
}
