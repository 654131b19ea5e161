/*
 * Checks music rules that need no screen: parsing a lyric file into timed rows, the bought-or-free
 * rule for downloads, and how the download manager stores sounds against the test server. The
 * download helper starts a download through the manager singleton and polls the sound table until
 * the sound's address is marked downloaded. It then returns that saved row, whose save path the
 * last test compares.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.lrcview.LrcDataBuilder;
import britenex.buddha.view.lrcview.LrcRow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LyricsAndDownloadRulesTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void lyricsRowsAreReadFromTheFileInTimeOrder() throws Exception {
        File file = File.createTempFile("sound", ".lrc");
        // Worked case: the [ti:x] tag line has no time and gives no row. [00:01.50] is 1 s plus 50
        // hundredths, or 1500 ms. The line with two stamps gives two rows of the same text, at 0
        // and at 01:03.2 = 63200 ms. Sorted, that is 0, 1500, 63200.
        Files.write(file.toPath(), "[ti:x]\n[00:01.50]南无\n[00:00.00][01:03.2]阿弥陀佛\n".getBytes(StandardCharsets.UTF_8));
        LrcDataBuilder builder = new LrcDataBuilder();

        List<LrcRow> rows = builder.Buile(builder.readContent(file));

        assertEquals(3, rows.size());
        assertEquals(0, rows.get(0).time);
        assertEquals("阿弥陀佛", rows.get(0).content);
        assertEquals(1500, rows.get(1).time);
        assertEquals(63200, rows.get(2).time);
    }

    @Test
    public void aPricedSoundMayBeSavedOnlyOnceBought() {
        Context context = RuntimeEnvironment.getApplication();
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setPrice(300);

        // Price 300 and not bought is refused with the need-to-buy toast. Buying, or a price of 0
        // even when unbought, allows it.
        assertFalse(MusicAppraise.getInstance().canDownload(context, sound));
        assertEquals(context.getString(britenex.buddha.R.string.music_need_buy), ShadowToast.getTextOfLatestToast());

        sound.setIsBuy(1);
        assertTrue(MusicAppraise.getInstance().canDownload(context, sound));
        sound.setIsBuy(0);
        sound.setPrice(0);
        assertTrue(MusicAppraise.getInstance().canDownload(context, sound));
    }

    @Test
    public void aSoundSavedUnderItsRelativeAddressIsDownloadedUnderItsAbsoluteOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A search hit keeps the server's relative address; the music lists make it absolute.
        DtoSanskritSound hit = new DtoSanskritSound();
        hit.setId(1);
        hit.setUrl("/Media/sound/1.mp3");
        download(hit);

        // The check uses the absolute form of the address, not the relative one the hit was given.
        assertTrue(new DtoSanskritSoundDao(context).isDownloaded(Utils.convertUrl(hit.getUrl())));
    }

    @Test
    public void aLessonAndASoundOfOneIdAreSavedToTwoFiles() throws Exception {
        DtoSanskritSound lesson = new DtoSanskritSound();
        lesson.setId(1);
        // Same id 1 as the sound below, but music type 2 must keep the lesson's file apart from
        // the sound's.
        lesson.setMusicType(2);
        lesson.setUrl("/Media/course/11.mp3");
        DtoSanskritSound sound = new DtoSanskritSound();
        sound.setId(1);
        sound.setUrl("/Media/sound/1.mp3");
        String lessonFile = download(lesson).getSavePath();
        String soundFile = download(sound).getSavePath();

        assertNotEquals(lessonFile, soundFile);
        assertTrue(new File(lessonFile).exists());
        assertTrue(new File(soundFile).exists());
    }

    /** Downloads the sound and gives the finished row saved for its address. */
    private static DtoSanskritSound download(DtoSanskritSound sound) throws InterruptedException {
        DtoSanskritSoundDao saved = new DtoSanskritSoundDao(RuntimeEnvironment.getApplication());
        MusicDownLoadManage.getInstance(RuntimeEnvironment.getApplication()).startDownload(sound);
        // Polls until the table marks the address downloaded; the row is then looked up by that
        // same address.
        Wait.until(() -> saved.isDownloaded(sound.getUrl()));
        return saved.getDownloaded(sound.getUrl());
    }
}
