/*
 * Connects a MusicPlayerService to an Android MediaSessionCompat, so that system media controls
 * and media buttons can drive playback and show what is playing. The constructor creates and
 * activates the session, and its callback forwards play, pause, stop, seek, next and previous to
 * the service. updateMetadata publishes the current song right away with placeholder art. It then
 * starts loadCoverArt, whose bitmap is republished through applyMetadata if the same cover is
 * still current. updatePlaybackState reports playing or paused with the current position. release
 * detaches the callback and frees the session, so no other method should be called after it.
 */
package britenex.buddha.music.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.manage.ImageLoadingManage;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Media Session Manager
 * Responsible for processing session callbacks and
 * constructing and updating media metadata.
 */
public class MediaSessionManager {
    /**
     * Sent with every playback state so that controllers offer only these transport actions.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY |
                                        PlaybackStateCompat.ACTION_PAUSE |
                                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                                        PlaybackStateCompat.ACTION_STOP |
                                        PlaybackStateCompat.ACTION_PLAY_PAUSE |
                                        PlaybackStateCompat.ACTION_SEEK_TO;

    private static final String TAG = "MediaSessionManager";

    /**
     * Source of the song list, playing index, cover URL, duration and position. Each callback
     * method checks it for null before forwarding.
     */
    private MusicPlayerService service;

    /**
     * Created by initSession from the constructor, so it is non-null for every public method.
     * release does not clear it.
     */
    private MediaSessionCompat session;

    public MediaSessionManager(MusicPlayerService service) {
        this.service = service;
        initSession();
    }

    /**
     * Loads the cover art asynchronously. When the bitmap arrives, metadata is rebuilt only if the
     * song playing then still has the cover it was requested for. If loading fails, the placeholder art
     * set in updateMetadata stays.
     */
    private void loadCoverArt() {
        try {
            // Captured as final so the callback can compare it with the service's cover URL when
            // the bitmap arrives. If the user skips to another song with a different cover during
            // the load, the two differ and the bitmap is dropped.
            final String coverUrl = service.getCoverUrl();
            ImageLoadingManage.loadBitmap(MainApplication.appContext,
                                          coverUrl,
                                          new SimpleTarget<Bitmap>() {
                                              @Override
                                              public void onLoadFailed(
                                                      Exception e,
                                                      Drawable errorDrawable) {
                                                  // Nothing else happens on failure, so the metadata
                                                  // keeps the placeholder art published by
                                                  // updateMetadata.
                                                  super.onLoadFailed(e,
                                                                     errorDrawable);
                                              }

                                              @Override
                                              public void onResourceReady(
                                                      Bitmap resource,
                                                      GlideAnimation<? super Bitmap> glideAnimation) {
                                                  if (resource != null) {
                                                      try {
                                                          if (coverUrl.equals(service.getCoverUrl())) {
                                                              // The song is looked up by the service's playing
                                                              // index at arrival time, not taken from the
                                                              // updateMetadata argument.
                                                              applyMetadata(
                                                                      (MusicPlayer) service.getMusicList()
                                                                              .get(service.getPlayingIndex()),
                                                                      resource);
                                                          }
                                                      } catch (Exception e) {
                                                          e.printStackTrace();
                                                      }
                                                  }
                                              }
                                          },
                                          R.drawable.music_sheet_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once from the constructor. The callback field is already set because field initializers
     * run before the constructor body.
     */
    private void initSession() {
        // Create a MediaSessionCompat
        session = new MediaSessionCompat(service, "MediaSessionManager");
        // These flags ask for media buttons and transport controls to be routed to the callback
        // below.
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // 设置回调
        session.setCallback(callback);
        //setActive(true) enables the MediaSessionCompat object to receive media key events
        session.setActive(true);
    }

    /**
     * Every command goes straight to the service, and each method checks service for null first.
     */
    private MediaSessionCompat.Callback callback =
            new MediaSessionCompat.Callback() {
                @Override
                public void onPause() {
                    if (service != null) {
                        service.pause();
                    }
                }

                @Override
                public void onPlay() {
                    if (service != null) {
                        service.play();
                    }
                }

                @Override
                public void onSeekTo(long pos) {
                    if (service != null) {
                        service.seekTo((int) pos);
                    }
                }

                @Override
                public void onSkipToNext() {
                    if (service != null) {
                        service.next();
                    }
                }

                @Override
                public void onSkipToPrevious() {
                    if (service != null) {
                        service.previous();
                    }
                }

                @Override
                public void onStop() {
                    // Stop pauses instead of ending playback, so the player keeps its position and
                    // the current song.
                    if (service != null) {
                        service.pause();
                    }
                }
            };

    /**
     * Publishes the same fields as updateMetadata, but with the given bitmap as album art. A null
     * song clears the session metadata.
     */
    private void applyMetadata(MusicPlayer song, Bitmap cover) {
        try {
            if (song != null) {
                // Media metadata info
                MediaMetadataCompat.Builder builder =
                        new MediaMetadataCompat.Builder()
                                .putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                                           song.getTitle())
                                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                                           song.getSinger())
                                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM,
                                           service.getString(R.string.nothing))
                                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST,
                                           song.getSinger())
                                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                                         service.getDuration())
                                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                                           cover);
                // The track count, which is the size of the service's music list, is only added on
                // Lollipop and later.
                if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.LOLLIPOP) {
                    builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                                    service.getMusicList().size());
                }
                // Any exception here, for example from the service calls, is printed, and the
                // earlier metadata stays on the session.
                session.setMetadata(builder.build());
            } else {
                session.setMetadata(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback is removed first, so no controller command reaches the service while the
     * session is deactivated and released.
     */
    public void release() {
        session.setCallback(null);
        session.setActive(false);
        session.release();
    }


    /**
     * A null song clears the metadata and skips the cover load. Otherwise the song is published at
     * once with placeholder art, and loadCoverArt may later replace it.
     */
    public void updateMetadata(MusicPlayer song) {
        try {
            if (song == null) {
                session.setMetadata(null);
                return;
            }
            // Media metadata info
            MediaMetadataCompat.Builder builder =
                    new MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                                       song.getTitle())
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                                       song.getSinger())
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM,
                                       service.getString(R.string.nothing))
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST,
                                       song.getSinger())
                            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                                     service.getDuration())
                            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                                       BitmapFactory.decodeResource(service.getResources(),
                                                                    R.drawable.music_sheet_bg));
            if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.LOLLIPOP) {
                builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                                service.getMusicList().size());
            }
            session.setMetadata(builder.build());
            // Load the cover art and update the metadata with it
            loadCoverArt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlaybackState() {
        try {
            // Preparing counts as playing, so controllers show a playing state while a song is
            // still being prepared. The speed of 1.0 with the current position lets controllers
            // move the progress forward on their own.
            int state = service.isPlaying() ||
                        service.isPreparing() ?
                                PlaybackStateCompat.STATE_PLAYING :
                                PlaybackStateCompat.STATE_PAUSED;
            // Update the current playback state
            session.setPlaybackState(new PlaybackStateCompat.Builder()
                                             .setActions(ACTIONS)
                                             .setState(state,
                                                       service.getCurrentPosition(),
                                                       1.0f)
                                             .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
