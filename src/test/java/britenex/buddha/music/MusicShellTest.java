/*
 * Drives the music shell under Robolectric in three ways: opening it from the home tab's slot,
 * pushing a screen inside it and going back, and using the mini bar of a playing sound. Each test
 * builds its activity itself. The content arrives after setup, so each test polls with waitFor
 * until the shell's group_body or the player reaches the state it asserts. waitFor, shown and
 * withText come from MusicScreensTest, and taps go through StartTest.tap.
 */
package britenex.buddha.music;

import static britenex.buddha.music.MusicScreensTest.shown;
import static britenex.buddha.music.MusicScreensTest.waitFor;
import static britenex.buddha.music.MusicScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

/** The music shell (MusicActivityGroupNew) as the home tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class MusicShellTest {
    /**
     * JUnit wraps each test in this rule, so every test gets its own server.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void theFanyinSlotOpensTheMusicShellWithTheMusicHomesSheetGrid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.run(3000);
        // The slot is found by its visible label, the good_sound string, searched across the whole
        // decor view.
        StartTest.tap(withText(main.getWindow().getDecorView(), main.getString(R.string.good_sound)));
        // Robolectric only records the intent the tap sends, so the shell is built next from that
        // same intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicActivityGroupNew.class.getName(), opened.getComponent().getClassName());

        Activity shell = Robolectric.buildActivity(MusicActivityGroupNew.class, opened).setup().get();
        // the screen the shell shows: the music home, with its grid of recommended sheets
        ViewGroup body = shell.findViewById(R.id.group_body);
        // Polls until group_body has a first child whose sheet grid already shows 晚课; the assert
        // below then requires 早课 as well.
        waitFor(() -> body.getChildCount() > 0 && shown(body.getChildAt(0).findViewById(R.id.head_recycleview)).contains("晚课"));
        assertTrue(shown(body.getChildAt(0).findViewById(R.id.head_recycleview)).containsAll(Arrays.asList("早课", "晚课")));
    }

    @Test
    public void aScreenPushedInTheShellReturnsToTheMusicHomeFromItsArrow() throws Exception {
        Activity shell = Robolectric.buildActivity(MusicActivityGroupNew.class).setup().get();
        ViewGroup body = shell.findViewById(R.id.group_body);
        waitFor(() -> body.getChildCount() > 0 && body.getChildAt(0).findViewById(R.id.recommended_daily_layout) != null);
        View home = body.getChildAt(0);

        StartTest.tap(home.findViewById(R.id.recommended_daily_layout));
        // The pushed screen takes the place of child 0 of group_body, so a different view there
        // means the push has happened.
        waitFor(() -> body.getChildAt(0) != home);
        StartTest.tap(body.getChildAt(0).findViewById(R.id.title_back));

        // View does not override equals, so this checks that the very same home view instance is
        // back, not a rebuilt one.
        assertEquals(home, body.getChildAt(0));
    }

    @Test
    public void theMiniBarShowsThePlayingSoundAndItsCoverOpensThePlayer() throws Exception {
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setId(1);
        sound.setTitle("大悲咒");
        sound.setSinger("众僧");
        sound.setUrl("http://127.0.0.1/Media/sound/1.mp3");
        // ShadowMediaPlayer plays only a data source it has media info for; this one is 60000 ms
        // long with no preparation delay, so playback can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity shell = Robolectric.buildActivity(MusicActivityGroupNew.class).setup().get();
        // the player screen keeps the bar on; the sound plays
        SpUtil.putBoolean(shell, "index_music", true);
        MusicPlayerManage.getInstance(shell).playSound(sound);
        // The bar is read only after the manager, reached again through getInstance(shell),
        // reports that it is playing.
        waitFor(() -> MusicPlayerManage.getInstance(shell).isPlaying());

        View bar = shell.findViewById(R.id.music_dialog_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("大悲咒", ((TextView) bar.findViewById(R.id.song_name)).getText().toString());
        assertEquals("众僧", ((TextView) bar.findViewById(R.id.singer_name)).getText().toString());
        StartTest.tap(bar.findViewById(R.id.music_cover));
        Intent player = shadowOf(shell).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the sound as the serializable extra sanskrit_sound, so the title is
        // read from that extra.
        assertEquals("大悲咒", ((DtoSanskritSound) player.getSerializableExtra("sanskrit_sound")).getTitle());
    }
}
