package britenex.buddha.music.manage;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.service.MusicPlayerService;
import britenex.buddha.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The one player the whole app shares (music, courses, home bar, meditation). It holds the play
 * queue and a MediaPlayer and reports every change as a MusicEventBusMessage (codes there).
 * A course lesson (music type 2) with a price that is not bought is not played.
 */
public class MusicPlayerManage {
    private static final String TAG = "MusicPlayerManage";
    private static MusicPlayerManage instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DtoSanskritSound> playList = new ArrayList<>();
    private MediaPlayer player;
    private int playPosition = -1;
    /** The position a close cleared: play and the next and previous steps go on from it. */
    private int closedPosition = -1;
    /** 0 single repeat, 1 list repeat, 2 shuffle. */
    private int playMode = 1;
    private boolean preparing;
    private boolean prepared;
    private boolean playWhenPrepared;
    private int startPosition;
    private boolean randomListen;
    private final Random random = new Random();

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int position = player.getCurrentPosition();
                int duration = player.getDuration();
                int percent = duration > 0 ? (int) (position * 100L / duration) : 0;
                post(4, new int[]{position, percent});
                handler.postDelayed(this, 1000);
            }
        }
    };

    private MusicPlayerManage(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MusicPlayerManage getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayerManage(context);
        }
        return instance;
    }

    public DtoSanskritSound getCurrentSound() {
        return soundAt(playPosition);
    }

    private DtoSanskritSound soundAt(int index) {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    /** The current position, or after a close the one it cleared. */
    public int resumePosition() {
        return playPosition < 0 ? closedPosition : playPosition;
    }

    /** The current sound, or after a close the one it cleared, as the lesson screen shows it. */
    public DtoSanskritSound resumeSound() {
        return soundAt(resumePosition());
    }

    public int getCurrentIndex() {
        return playPosition;
    }

    /**
     * A negative position (the close buttons pass -10) leaves no current sound for the floating
     * bars; play, next and previous go on from the position it cleared.
     */
    public void setPlayPosition(int position) {
        if (position < 0 && playPosition >= 0) {
            closedPosition = playPosition;
        }
        playPosition = position;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public boolean isLoading() {
        return preparing;
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public void seekTo(int ms) {
        if (player != null && prepared) {
            player.seekTo(ms);
        }
    }

    /** Where the next prepared sound starts, in ms (a course resumes its saved position). */
    public void setStartPosition(int ms) {
        startPosition = ms;
        if (prepared && ms > 0) {
            player.seekTo(ms);
            startPosition = 0;
        }
    }

    public int getPlayMode() {
        return playMode;
    }

    public void togglePlayMode() {
        playMode = (playMode + 1) % 3;
        post(5, null);
    }

    public void setRandomListen(boolean randomListen) {
        this.randomListen = randomListen;
    }

    /** After a purchase the queued course lessons with this lesson id may play and download. */
    public void markBought(int lessonId) {
        for (DtoSanskritSound sound : playList) {
            if (sound.getMusicType() == 2 && sound.getId() == lessonId) {
                sound.setIsBuy(1);
            }
        }
    }

    /** Plays one sound: the queued one with the same URL, or else the sound added to the queue. */
    public void playSound(DtoSanskritSound sound) {
        if (sound == null) {
            return;
        }
        int index = indexOf(sound);
        if (index < 0) {
            playList.add(sound);
            index = playList.size() - 1;
            new MusicPlayerDao(context).saveList(playList);
        }
        playAt(index);
    }

    /**
     * Replaces the queue. The sound at index starts unless it is the one already loaded, which
     * keeps playing or stays paused. sourceType and sourceId name where the queue came from.
     */
    public void playList(List<DtoSanskritSound> list, int index, int sourceType, String sourceId) {
        DtoSanskritSound current = getCurrentSound();
        closedPosition = -1;
        playList.clear();
        if (list != null) {
            playList.addAll(list);
        }
        new MusicPlayerDao(context).saveList(playList);
        if (index < 0 || index >= playList.size()) {
            playPosition = -1;
            return;
        }
        DtoSanskritSound next = playList.get(index);
        if (current != null && player != null && TextUtils.equals(current.getUrl(), next.getUrl())) {
            playPosition = index;
            post(8, null);
        } else {
            playAt(index);
        }
    }

    /** Starts or resumes the current sound. */
    public void play() {
        DtoSanskritSound sound = resumeSound();
        if (sound == null || isLocked(sound)) {
            return;
        }
        if (player != null && prepared) {
            if (!player.isPlaying()) {
                player.start();
                post(0, null);
                startProgress();
            }
        } else if (preparing) {
            playWhenPrepared = true;
        } else {
            playAt(resumePosition());
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressTask);
            post(3, null);
        }
    }

    /** Stops and frees the player; the queue stays. */
    public void stop() {
        boolean wasPlaying = isPlaying();
        releasePlayer();
        if (wasPlaying) {
            post(3, null);
        }
    }

    public void playNext() {
        if (playList.isEmpty()) {
            return;
        }
        if (playMode == 2 && !inOrder() && playList.size() > 1) {
            playAt(random.nextInt(playList.size()));
        } else {
            playAt((resumePosition() + 1) % playList.size());
        }
    }

    public void playPrevious() {
        if (playList.isEmpty()) {
            return;
        }
        int position = resumePosition();
        playAt(position <= 0 ? playList.size() - 1 : position - 1);
    }

    private int indexOf(DtoSanskritSound sound) {
        for (int i = 0; i < playList.size(); i++) {
            if (TextUtils.equals(playList.get(i).getUrl(), sound.getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /** A course lesson with a price is locked until bought. */
    private boolean isLocked(DtoSanskritSound sound) {
        return sound.getMusicType() == 2 && sound.getIsBuy() != 1 && sound.getPrice() > 0;
    }

    private void playAt(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        releasePlayer();
        playPosition = index;
        DtoSanskritSound sound = playList.get(index);
        post(6, null);
        if (isLocked(sound)) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(dataSource(sound));
            player.setOnPreparedListener(mp -> onPrepared());
            player.setOnCompletionListener(mp -> onCompletion());
            player.setOnErrorListener((mp, what, extra) -> {
                preparing = false;
                Log.w(TAG, "error " + what + "/" + extra + " on " + sound.getUrl());
                return true;
            });
            preparing = true;
            playWhenPrepared = true;
            player.prepareAsync();
            startService();
        } catch (Exception e) {
            preparing = false;
            Log.w(TAG, "cannot play " + sound.getUrl(), e);
        }
    }

    /**
     * A downloaded sound plays from its file, or else from the file of the row saved for its
     * address; any other from its absolute address, as a relative one would open as a file.
     */
    private String dataSource(DtoSanskritSound sound) {
        if (hasFile(sound)) {
            return sound.getSavePath();
        }
        DtoSanskritSound saved = new DtoSanskritSoundDao(context).getDownloaded(sound.getUrl());
        return saved != null && hasFile(saved) ? saved.getSavePath() : Utils.convertUrl(sound.getUrl());
    }

    private static boolean hasFile(DtoSanskritSound sound) {
        return sound.isDownloadComplete() && !TextUtils.isEmpty(sound.getSavePath())
                && new File(sound.getSavePath()).exists();
    }

    private void onPrepared() {
        preparing = false;
        prepared = true;
        if (startPosition > 0) {
            player.seekTo(startPosition);
            startPosition = 0;
        }
        if (playWhenPrepared) {
            player.start();
            startProgress();
        }
        post(1, null);
    }

    private void onCompletion() {
        handler.removeCallbacks(progressTask);
        post(2, null);
        if (playMode == 0) {
            playAt(playPosition);
        } else if (!inOrder() || playPosition < playList.size() - 1) {
            playNext();
        } else {
            post(3, null);
        }
    }

    /**
     * In mode 2 a course lesson (music type 2) being played goes on in order, ending after the
     * last; a music sound shuffles.
     */
    private boolean inOrder() {
        DtoSanskritSound sound = resumeSound();
        return playMode == 2 && sound != null && sound.getMusicType() == 2;
    }

    private void startProgress() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        preparing = false;
    }

    private void startService() {
        try {
            context.startService(new Intent(context, MusicPlayerService.class));
        } catch (Exception e) {
            // Not allowed from the background on newer systems; playback goes on without it.
            Log.w(TAG, "media session service not started", e);
        }
    }

    private void post(int type, int[] values) {
        EventBus.getDefault().post(new MusicEventBusMessage(type, values));
    }
}
