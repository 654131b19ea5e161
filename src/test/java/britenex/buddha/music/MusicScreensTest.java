/*
 * Drives the music screens end to end against the test server rule: sheet categories, the music
 * home's type tabs, collecting, sheets made from a row menu, sheet details, the sleep timer,
 * offline saving and sharing. Screens are searched by visible text: shown gathers the texts of a
 * visible tree, withText finds a view by exact text, and row and click climb to a list row or a
 * view with a listener. waitFor mixes fake-clock steps with real sleeps so server replies arrive
 * and are drawn. Several tests recheck results by calling the server through DataHandle and
 * AppCallPost.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.MusicHomeNewV2Activity;
import britenex.buddha.music.activity.MusicSheetActivity;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.music.activity.MyMusicCollectActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.music.fragment.MusicTypeFragment;
import britenex.buddha.utils.SpUtil;

import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The music screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MusicScreensTest {
    @Rule
    public TestServer server = new TestServer();

    static void logIn() {
        TestServer.logIn();
    }

    /** Lets the server calls finish and the screen draw until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 150 rounds, each moving the looper clock 50 ms and sleeping 20 ms of real time
        // so other threads can progress; that caps the real wait near 3 s. It never fails on
        // timeout, so callers assert afterwards.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // One more step whether the condition held or the rounds ran out, so tasks posted by the
        // last reply still run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The texts of the views on screen. */
    static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, so texts inside a hidden panel never
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, which gives a stable list order that
            // aSheetListsItsSoundsAndMyOwnSheetRemovesOne compares exactly.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static View withText(View view, String text) {
        // Match on the whole text; the first hit in depth-first order wins, and null means none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void browseSheetsByCategory() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(MusicSheetActivity.class,
                new Intent().putExtra("music_sheet_type", 0)).setup().get();
        View root = screen.getWindow().getDecorView();
        ViewPager pager = screen.findViewById(R.id.view_pager);

        click(withText(root, "咒语"));
        waitFor(() -> shown(page(screen, 2)).contains("大悲咒合集"));

        // The tapped category tab moves the pager to position 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList("大悲咒合集"), shown(page(screen, 2)));
        // Page 0 keeps its own sheets, and the category's sheet does not leak into it.
        assertTrue(shown(page(screen, 0)).containsAll(Arrays.asList("早课", "晚课")));
        assertFalse(shown(page(screen, 0)).contains("大悲咒合集"));
    }

    /** Taps the view, or the nearest parent that listens for taps. */
    static void click(View view) {
        // Climbs because the matched text is often a child of the row or tab that holds the
        // listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list of the category page at position. */
    private static View page(FragmentActivity screen, int position) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Positions count from 0 and the type argument from 1, so page 2 is the fragment with
            // type 3.
            if (fragment.getArguments().getInt("type") == position + 1 && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        // A blank View is visible but holds no text, so shown returns an empty list and waitFor
        // keeps polling until the fragment's view exists.
        return new View(screen);
    }

    /** The list of the music home's tab for a sound type. */
    private static View typeTab(FragmentActivity home, int type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : fragment.getChildFragmentManager().getFragments()) {
                // The type tabs are children of the home's top-level fragments, hence the nested
                // managers.
                if (tab instanceof MusicTypeFragment && tab.getArguments().getInt("type") == type && tab.getView() != null) {
                    return tab.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        return new View(home);
    }

    /** The row of the list that shows the title. */
    private static View row(View list, String title) {
        View view = withText(list, title);
        // Climbs until the parent is the list itself, giving the row item that holds the menu and
        // collect buttons.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static List<DtoSanskritSound> myCollection() {
        // Reads the collection straight from the server rather than from a screen.
        return new DataHandle<List<DtoSanskritSound>>(new ArrayList<>()).appCallPost(AppCallPost.ListCollectionSound(1, 20),
                new TypeToken<List<DtoSanskritSound>>() {}.getType()).getResult();
    }

    @Test
    public void collectASoundOnTheMusicHomeAndFindItInMyCollection() throws Exception {
        logIn();
        FragmentActivity home = Robolectric.buildActivity(MusicHomeNewV2Activity.class).setup().get();
        View root = home.getWindow().getDecorView();
        // Type 1's tab fills from the server; wait until its row is shown.
        waitFor(() -> shown(typeTab(home, 1)).contains("心经唱诵"));
        assertTrue(shown(root.findViewById(R.id.head_recycleview)).containsAll(Arrays.asList("早课", "晚课")));

        row(typeTab(home, 1), "心经唱诵").findViewById(R.id.item_music_collect).performClick();
        // Two entries: one already collected plus the one just tapped, as the collection screen
        // then shows.
        waitFor(() -> myCollection().size() == 2);

        MyMusicCollectActivity collection = Robolectric.buildActivity(MyMusicCollectActivity.class).setup().get();
        View list = collection.getWindow().getDecorView();
        waitFor(() -> shown(list).contains("心经唱诵"));
        assertTrue(shown(list).containsAll(Arrays.asList("大悲咒", "心经唱诵")));

        // the title's click handler itself: ButterKnife's click debounce is shared by all tests
        collection.onViewClicked(collection.findViewById(R.id.title_text1));
        // The clear-all entry lives in the dialog the title handler opened, found by its resource
        // string.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), collection.getString(R.string.clear_all)));
        waitFor(() -> "清空歌曲成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !shown(list).contains("心经唱诵"));
        // The server's collection is empty too, not just the list on screen.
        assertEquals(0, myCollection().size());
    }

    @Test
    public void addASoundToANewSheet() throws Exception {
        logIn();
        FragmentActivity home = Robolectric.buildActivity(MusicHomeNewV2Activity.class).setup().get();
        waitFor(() -> shown(typeTab(home, 1)).contains("大悲咒"));

        makeSheetFromTheRowMenu(home, typeTab(home, 1));

        List<SoundSheetModel> mine = new DataHandle<List<SoundSheetModel>>(new ArrayList<>()).appCallPost(
                AppCallPost.ListMySoundSheet(1, 20), new TypeToken<List<SoundSheetModel>>() {}.getType()).getResult();
        // Exactly one sheet, named as typed, holding the one sound it was made from.
        assertEquals(1, mine.size());
        assertEquals("我的功课", mine.get(0).getTitle());
        assertEquals(1, mine.get(0).getTotalSongs());
        // the row menu offers the new sheet next time (opened again until my sheets have reloaded)
        waitFor(() -> withText(sheetChooser(home, typeTab(home, 1)), "我的功课") != null);
        // The latest dialog is the chooser opened in the last waitFor round, which now lists the
        // new sheet.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我的功课"));
    }

    @Test
    public void aSheetsChooserOffersASheetJustMadeThere() throws Exception {
        logIn();
        FragmentActivity screen = morningSheet();
        View list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> shown(list).contains("大悲咒"));

        makeSheetFromTheRowMenu(screen, list);

        waitFor(() -> withText(sheetChooser(screen, list), "我的功课") != null);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我的功课"));
    }

    /** From the 大悲咒 row's chooser, 新建歌单 named 我的功课 with the sound in it. */
    private static void makeSheetFromTheRowMenu(FragmentActivity screen, View list) throws Exception {
        click(withText(sheetChooser(screen, list), screen.getString(R.string.music_new_sheet)));
        // The new-sheet entry starts CreateSheetActivity; Robolectric only records the intent, so
        // the test builds that activity from it.
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateSheetActivity.class.getName(), create.getComponent().getClassName());
        // The extra must be 1; 0 is the fallback when it is absent.
        assertEquals(1, create.getIntExtra("music_sheet_create_add_music", 0));

        CreateSheetActivity creating = Robolectric.buildActivity(CreateSheetActivity.class, create).setup().get();
        ((EditText) creating.findViewById(R.id.sheet_name)).setText("我的功课");
        creating.findViewById(R.id.submit).performClick();
        // Polled rather than checked at once, then asserted because waitFor does not fail on its
        // own.
        waitFor(creating::isFinishing);
        assertTrue(creating.isFinishing());
    }

    /** Opens the 大悲咒 row's menu and its 添加到歌单 chooser; the chooser's view. */
    private static View sheetChooser(FragmentActivity screen, View list) {
        // Each call opens a fresh menu and chooser, so callers can invoke it again to see reloaded
        // sheets.
        row(list, "大悲咒").findViewById(R.id.item_music_menu).performClick();
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.music_add_to_sheet)));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aSheetListsItsSoundsAndMyOwnSheetRemovesOne() throws Exception {
        logIn();
        SoundSheetModel sheet = new SoundSheetModel();
        // The sheet is made directly on the server, and its returned id goes into the model passed
        // to the screen.
        sheet.setId(new DataHandle<Integer>(0).appCallPost(AppCallPost.AddSoundSheet("我的功课", 1), Integer.class).getResult());
        sheet.setTitle("我的功课");
        AppCallPost.AddSoundToSheet(2, sheet.getId());
        FragmentActivity screen = Robolectric.buildActivity(SheetDetailActivity.class, new Intent()
                .putExtra("music_sheet_model", sheet).putExtra("isMySheet", true)).setup().get();
        View list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> shown(list).containsAll(Arrays.asList("大悲咒", "心经唱诵")));
        assertTrue(shown(list).containsAll(Arrays.asList("大悲咒", "心经唱诵")));

        row(list, "大悲咒").findViewById(R.id.item_music_menu).performClick();
        // Delete, then confirm, each found in the newest dialog.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.delete)));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.sure)));
        waitFor(() -> !shown(list).contains("大悲咒"));

        // After deletion the visible texts are exactly these two, in tree order, and the server
        // keeps only 心经唱诵.
        assertEquals(Arrays.asList("心经唱诵", "众僧"), shown(list));
        List<DtoSanskritSound> left = new DataHandle<List<DtoSanskritSound>>(new ArrayList<>()).appCallPost(
                AppCallPost.ListSheetSound(sheet.getId(), 1, 20), new TypeToken<List<DtoSanskritSound>>() {}.getType()).getResult();
        assertEquals(1, left.size());
        assertEquals("心经唱诵", left.get(0).getTitle());
    }

    @Test
    public void aCollectedSoundShowsCollectedInItsSheet() throws Exception {
        logIn();
        FragmentActivity screen = morningSheet();
        View list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> shown(list).contains("晨钟"));

        // 大悲咒 is in the user's collection, 晨钟 is not
        assertEquals(R.drawable.music_collect1, collectIcon(row(list, "大悲咒")));
        assertEquals(R.drawable.music_collect, collectIcon(row(list, "晨钟")));
    }

    /** The seeded sheet 早课 (大悲咒, 晨钟) as a feed row or the sheet grid opens it. */
    private static FragmentActivity morningSheet() {
        SoundSheetModel sheet = new SoundSheetModel();
        sheet.setId(1);
        sheet.setTitle("早课");
        // No isMySheet extra here, unlike the own-sheet test.
        return Robolectric.buildActivity(SheetDetailActivity.class, new Intent().putExtra("music_sheet_model", sheet)).setup().get();
    }

    private static int collectIcon(View row) {
        // getCreatedFromResId gives the drawable resource the image was made from, which tells the
        // two icons apart.
        return shadowOf(((ImageView) row.findViewById(R.id.item_music_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aSheetOpenedFromAFeedRowClosesFromItsArrow() throws Exception {
        SoundSheetModel sheet = new SoundSheetModel();
        sheet.setId(1);
        sheet.setTitle("早课");
        // The extras a feed row passes; the back arrow must finish the screen.
        FragmentActivity screen = Robolectric.buildActivity(SheetDetailActivity.class, new Intent()
                .putExtra("music_sheet_model", sheet).putExtra("isMySheet", true).putExtra("isDynamic", true)).setup().get();

        screen.findViewById(R.id.title_back).performClick();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void sleepTimerListKeepsTheChosenMinutes() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(MusicTimeActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> withText(root, "20分钟后") != null);

        click(withText(root, "20分钟后"));

        assertEquals("已设置20分钟后关闭", ShadowToast.getTextOfLatestToast());
        // The choice is stored as 20 under music_time_task; 0 is the fallback when the key is
        // absent.
        assertEquals(20, SpUtil.getInt(screen, "music_time_task", 0));
    }

    @Test
    public void saveASoundForOfflineUse() throws Exception {
        logIn();
        FragmentActivity home = Robolectric.buildActivity(MusicHomeNewV2Activity.class).setup().get();
        waitFor(() -> shown(typeTab(home, 1)).contains("心经唱诵"));

        row(typeTab(home, 1), "心经唱诵").findViewById(R.id.item_music_menu).performClick();
        // The download entry of the row menu's dialog.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.music_menu_download)));
        // not on Wi-Fi here: the user confirms
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.sure)));
        DtoSanskritSoundDao saved = new DtoSanskritSoundDao(home);
        waitFor(() -> count(saved) == 1);

        // The single row is the chosen sound, marked downloaded, with its file on disk.
        DtoSanskritSound sound = saved.getDao().queryForAll().get(0);
        assertEquals("心经唱诵", sound.getTitle());
        assertTrue(saved.isDownloaded(sound.getUrl()));
        assertTrue(new File(sound.getSavePath()).exists());
    }

    @Test
    public void sharingASoundOnWeChatTellsItDidNotGoOut() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(MusicHomeNewV2Activity.class).setup().get();
        waitFor(() -> shown(typeTab(home, 1)).contains("心经唱诵"));

        row(typeTab(home, 1), "心经唱诵").findViewById(R.id.item_music_menu).performClick();
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.music_menu_share)));
        // The share dialog's WeChat entry.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.share_wechat)));

        // no WeChat on this device
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    private static long count(DtoSanskritSoundDao dao) {
        try {
            return dao.getDao().countOf();
        } catch (Exception e) {
            // A failed count reads as -1, which never equals 1, so a waitFor on the count keeps
            // polling instead of throwing.
            return -1;
        }
    }
}
