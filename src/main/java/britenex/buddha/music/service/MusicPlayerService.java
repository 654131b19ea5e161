/*
 * A started, unbound Service that owns a MediaSessionManager and listens on EventBus for player
 * messages. A new current position refreshes both the metadata, read from the queue MusicPlayerDao
 * saved, and the playback state, while start, prepare, completion and pause refresh only the
 * state. The control and state methods forward to the MusicPlayerManage singleton.
 */
package britenex.buddha.music.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import britenex.buddha.config.Config;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Keeps the system media controls and lock screen (MediaSessionManager) in step with the shared
 * player, and hands their buttons on to it.
 */
public class MusicPlayerService extends Service {
    private MediaSessionManager sessionManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sessionManager = new MediaSessionManager(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        // MusicPlayerManage starts it again on its next playAt.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        sessionManager.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage message) {
        switch (message.getEventType()) {
            // Type 6 is posted by playAt each time the current position changes, before loading
            // begins. The index comes from the player but the list comes from the database, so the
            // bounds check turns a negative index or a shorter saved list into null metadata.
            case 6:
                List list = getMusicList();
                int index = getPlayingIndex();
                sessionManager.updateMetadata(index >= 0 && index < list.size() ? (MusicPlayer) list.get(index) : null);
                sessionManager.updatePlaybackState();
                break;
            // 0 is start or resume, 1 prepared, 2 completion, and 3 pause, stop or end of list.
            // Progress (4), mode (5) and other types fall to default.
            case 0:
            case 1:
            case 2:
            case 3:
                sessionManager.updatePlaybackState();
                break;
            default:
                break;
        }
    }

    private MusicPlayerManage player() {
        return MusicPlayerManage.getInstance(this);
    }

    public String getCoverUrl() {
        DtoSanskritSound sound = player().getCurrentSound();
        if (sound == null || TextUtils.isEmpty(sound.getLogoUrl())) {
            return "";
        }
        // A logo address that holds "http" anywhere is taken as absolute, and any other is
        // appended to Config.mediaBaseUrl. With no current sound or no logo, the cover is an empty
        // string.
        return sound.getLogoUrl().contains("http") ? sound.getLogoUrl() : Config.mediaBaseUrl + sound.getLogoUrl();
    }

    public List getMusicList() {
        return new MusicPlayerDao(this).queryAll();
    }

    public int getPlayingIndex() {
        return player().getCurrentIndex();
    }

    public void pause() {
        player().pause();
    }

    public void play() {
        player().play();
    }

    public void seekTo(int ms) {
        player().seekTo(ms);
    }

    public void next() {
        player().playNext();
    }

    public void previous() {
        player().playPrevious();
    }

    public long getDuration() {
        return player().getDuration();
    }

    public long getCurrentPosition() {
        return player().getCurrentPosition();
    }

    public boolean isPlaying() {
        return player().isPlaying();
    }

    public boolean isPreparing() {
        return player().isLoading();
    }
}
