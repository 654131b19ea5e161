/*
 * Exercises the music player singleton, with Robolectric's shadow media player in place of real
 * playback. Each test resets the singleton through reflection, takes a new one, and registers on
 * the default EventBus so onEvent records the posted event types in order. The sound helper gives
 * each test sound a registered 60-second media entry. idle and idleFor drive the main looper,
 * advancing the fake clock where a test needs progress or a track's end.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerManageTest {
    /**
     * Event types in arrival order; empty for each test because JUnit builds a new test object per
     * test.
     */
    private final List<Integer> events = new ArrayList<>();
    private Context context;
    private MusicPlayerManage player;

    @Subscribe
    public void onEvent(MusicEventBusMessage message) {
        events.add(message.getEventType());
    }

    @Before
    public void setUp() throws Exception {
        // Clears the static instance field so getInstance builds a new player instead of returning
        // one left by an earlier test.
        Field instance = MusicPlayerManage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
        player = MusicPlayerManage.getInstance(context);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this the default bus would keep delivering events to this finished test object.
        EventBus.getDefault().unregister(this);
    }

    private static DtoSanskritSound sound(int id, String title) {
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setId(id);
        sound.setTitle(title);
        sound.setUrl("http://127.0.0.1/media/" + id + ".mp3");
        // The shadow player needs an entry per data source; MediaInfo(60000, 0) is a 60000 ms
        // track that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getUrl()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        return sound;
    }

    private static void idle() {
        // Runs tasks already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playPauseAndNextThroughTheQueue() {
        player.playList(Arrays.asList(sound(1, "A"), sound(2, "B")), 0, -7, "");
        idle();
        assertTrue(player.isPlaying());
        assertEquals("A", player.getCurrentSound().getTitle());
        assertEquals(60000, player.getDuration());

        player.pause();
        assertFalse(player.isPlaying());
        player.play();
        assertTrue(player.isPlaying());

        player.playNext();
        idle();
        assertEquals("B", player.getCurrentSound().getTitle());
        assertTrue(player.isPlaying());
        // changed (6), prepared and playing (1), paused (3), resumed (0), changed to the next sound
        events.removeAll(Arrays.asList(4));
        assertEquals(Arrays.asList(6, 1, 3, 0, 6, 1), events);
        // the queue is kept for the media controls
        assertEquals("B", new MusicPlayerDao(context).queryAll().get(1).getTitle());
    }

    @Test
    public void progressIsReportedWhilePlaying() {
        player.playSound(sound(3, "C"));
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(events.contains(4));
        // The bound 2000 sits below the 3000 ms advanced, leaving slack.
        assertTrue(player.getCurrentPosition() >= 2000);
    }

    @Test
    public void anUnboughtLessonIsNotPlayedUntilBought() {
        DtoSanskritSound lesson = sound(4, "Lesson");
        lesson.setMusicType(2);
        lesson.setPrice(500);
        player.playList(Arrays.asList(lesson), 0, -7, "");
        idle();
        assertEquals("Lesson", player.getCurrentSound().getTitle());
        // A paid lesson (type 2, price 500) becomes current but does not start.
        assertFalse(player.isPlaying());

        player.markBought(lesson.getId());
        player.play();
        idle();
        assertTrue(player.isPlaying());
    }

    @Test
    public void aRelativeAddressOpensAbsoluteAndADownloadedAddressOpensItsSavedFile() throws Exception {
        DtoSanskritSound hit = new DtoSanskritSound();
        hit.setUrl("/Media/sound/3.mp3");
        // Only the absolute form of the address is registered, so the player must open that form
        // for playback to start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.convertUrl(hit.getUrl())),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        player.playSound(hit);
        idle();
        assertTrue(player.isPlaying());

        // a fresh sound of an address whose download was saved earlier plays the saved file
        File file = new File(context.getFilesDir(), "1.mp3");
        assertTrue(file.createNewFile());
        DtoSanskritSound row = new DtoSanskritSound();
        row.setUrl(Utils.convertUrl("/Media/sound/1.mp3"));
        row.setSavePath(file.getPath());
        row.setDownloadComplete(true);
        new DtoSanskritSoundDao(context).getDao().create(row);
        // Media info exists only for the file path. The row is stored under the absolute address
        // while fresh carries the relative one, so the lookup has to convert the address before it
        // matches.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        DtoSanskritSound fresh = new DtoSanskritSound();
        fresh.setUrl("/Media/sound/1.mp3");
        player.playSound(fresh);
        idle();
        assertTrue(player.isPlaying());
    }

    @Test
    public void singleRepeatReplaysTheSoundAndListModeMovesOn() {
        DtoSanskritSound a = sound(5, "A");
        DtoSanskritSound b = sound(6, "B");
        player.playList(Arrays.asList(a, b), 0, -7, "");
        idle();
        // 61000 ms passes the 60000 ms track's end, so completion fires and the default mode moves
        // on to B.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61000));
        assertEquals("B", player.getCurrentSound().getTitle());

        // One toggle gives mode 2 (as the next test shows) and a second gives 0, under which B
        // replays instead of moving on.
        player.togglePlayMode();
        player.togglePlayMode();
        assertEquals(0, player.getPlayMode());
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61000));
        assertEquals("B", player.getCurrentSound().getTitle());
        assertTrue(events.contains(5));
    }

    @Test
    public void inOrderModeWalksACoursesLessonsStopsAfterTheLastAndShufflesAMusicSound() {
        List<DtoSanskritSound> lessons = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DtoSanskritSound lesson = sound(20 + i, "L" + i);
            lesson.setMusicType(2);
            lessons.add(lesson);
        }
        player.togglePlayMode();
        assertEquals(2, player.getPlayMode());
        player.playList(lessons, 0, -7, "");
        for (int i = 1; i <= 8; i++) {
            player.playNext();
            // Manual next wraps in order: i = 1..8 gives indices 1, 2, 0, 1, 2, 0, 1, 2, ending on
            // L2.
            assertEquals(i % 3, player.getCurrentIndex());
        }
        idle();
        // Playing L2 to its end stops instead of wrapping, and the last event is 3, the type
        // posted on pause in the first test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61000));
        assertEquals("L2", player.getCurrentSound().getTitle());
        assertFalse(player.isPlaying());
        assertEquals(3, (int) events.get(events.size() - 1));

        // a music sound opened after the lessons joins the queue (index 3); from it mode 2 shuffles
        DtoSanskritSound music = sound(30, "M");
        Set<Integer> next = new HashSet<>();
        // Each round replays the music sound and steps next; more than one distinct index over 30
        // rounds shows the step is random.
        for (int i = 0; i < 30; i++) {
            player.playSound(music);
            player.playNext();
            next.add(player.getCurrentIndex());
        }
        assertTrue(next.size() > 1);
    }
}
