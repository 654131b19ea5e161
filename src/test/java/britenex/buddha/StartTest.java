/*
 * Robolectric tests that follow the app from its launcher entry to the main screen's tabs, against
 * the server that the TestServer rule sets up for each test. The static helpers are shared with
 * other tests: run advances the main looper, shown collects visible texts, and tap, pullUp and
 * onScreen act like a user's finger and eye. Most tests build MainActivity, run the looper long
 * enough for its requests, then read views, fragments by tag, or the next started Intent. Server
 * data and login state are set before the activity is built, because the screen reads them when it
 * starts.
 */
package britenex.buddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import britenex.buddha.activity.ActivityAreaActivity;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.MusicScreensTest;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start as Android does it: the launcher activity from the manifest, the privacy consent, the
 * welcome pages, then the main screen's home tab. Run alone it prints what each screen shows:
 * mvn -q test -Dtest=StartTest#agreeingToPrivacyReachesTheHomeTab
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TestServer server = new TestServer();

    /** Runs the main looper (and background requests) for the given time. */
    public static void run(long millis) throws InterruptedException {
        // Each round sleeps 10 ms of real time, so requests on other threads can answer, and moves
        // the looper clock on 100 ms. Example: run(500) does 5 rounds, about 50 ms of wall time
        // and 500 ms of looper time; run(250) does 3 rounds, and run(0) does nothing.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The texts a screen shows. */
    public static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts inside a hidden
        // parent never appear; the walk starts at the root, so each parent is checked before its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped; EditTexts and buttons count too, as they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first, in child order, so the list follows the layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Scrolls the list to its end and drags the refresh layout up past it, as a user asks for the next page. */
    public static void pullUp(View refreshLayout, RecyclerView list) throws InterruptedException {
        // The list must rest at its end before the drag, or the upward drag would scroll the list
        // instead of reaching the refresh layout; Wait.until waits until the list can scroll down
        // no further.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Wait.until(() -> !list.canScrollVertically(1));
        long t = android.os.SystemClock.uptimeMillis();
        // An upward drag of 400 pixels, from y 600 to 200 in two moves, then release; all four
        // events share one down time, so they form one gesture.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /** Taps the screen where the view is, as a finger would. */
    public static void tap(View view) {
        // The view's centre in window coordinates, since the events go to the root view of that
        // window. Example: a 100x40 view at (20, 300) is tapped at (70, 320).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at one point 50 ms apart form a short tap; idling the looper afterwards runs
        // the click handling that the view posts.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view lies on the first 360x640dp of the screen, shown and not empty. */
    public static boolean onScreen(View view) {
        int[] at = new int[2];
        // Screen bounds in pixels are compared with 360x640 dp scaled by density; at density 2 the
        // view must fit inside 720x1280 px. A view with zero width or height, or one that is not
        // shown, fails.
        view.getLocationOnScreen(at);
        float dp = view.getResources().getDisplayMetrics().density;
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= 360 * dp && at[1] + view.getHeight() <= 640 * dp;
    }

    static void print(String screen, View view) {
        // Prints a line such as "[screen] text | text", in the order shown returns.
        System.out.println("[" + screen + "] " + String.join(" | ", shown(view)));
    }

    private static Activity launch() throws Exception {
        // The launcher activity is looked up from the manifest with the MAIN/LAUNCHER intent, as a
        // home screen would, instead of naming a class; the first match is taken.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("britenex.buddha");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // Built with that same intent and taken through setup to the resumed, visible state.
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        print(cls.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void agreeingToPrivacyReachesTheHomeTab() throws Exception {
        Activity welcome = launch();
        // The consent dialog is expected to be open straight after launch, so the latest dialog is
        // taken as it.
        Dialog privacy = ShadowDialog.getLatestDialog();
        print("privacy dialog", privacy.getWindow().getDecorView());
        // Agreeing, then 4 s of looper time, gives the welcome screen time to start the next
        // activity.
        privacy.findViewById(R.id.submit).performClick();
        run(4000);
        print("welcome pages", welcome.getWindow().getDecorView());

        // Robolectric only records the next started Intent; the test checks its target and then
        // builds MainActivity from it by hand, so the main screen gets the same extras.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        run(3000);
        print("MainActivity home tab", main.getWindow().getDecorView());
        // The home tab's label must be among the visible texts.
        assertTrue(shown(main.getWindow().getDecorView()).contains(main.getString(R.string.home_tab)));
    }

    @Test
    public void decliningPrivacyEndsTheApp() throws Exception {
        Activity welcome = launch();
        // A temporary security manager turns System.exit into a SecurityException that carries the
        // status. checkPermission is emptied so everything else still runs. The previous manager
        // is put back in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
            // Reached only if the click returned without exiting.
            throw new AssertionError("the app went on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Declining must not start any screen.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void theSwitchSetsDomainsAreTheOnesTheAppUses() throws Exception {
        // The switch settings that the server returns get a WebDomainUrl under the server's own
        // address. After consent and startup, MainApplication.webUrl must hold that value, which
        // shows the app took it from the response.
        String web = britenex.buddha.config.Config.serverUrl() + "/web";
        TestServer.data(server.server()).getAsJsonObject("switchSet").addProperty("WebDomainUrl", web);
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        run(4000);
        assertEquals(web, MainApplication.webUrl);
    }

    private static MainActivity openMain() throws Exception {
        // Built without an intent, straight to the main screen; 3 s of looper time lets its
        // startup requests answer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(3000);
        return main;
    }

    @Test
    public void theBottomTabsSwitchTheShownTab() throws Exception {
        MainActivity main = openMain();
        // The tab fragments are found by the tags mFragment1 to mFragment5. Choosing one tab must
        // show its fragment and hide the one shown before.
        main.findViewById(R.id.bottom_layout2).performClick();
        run(500);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mFragment2").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mFragment1").isHidden());
        main.findViewById(R.id.bottom_layout5).performClick();
        run(500);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mFragment5").isVisible());
        assertTrue(main.findViewById(R.id.bottom_layout5).isSelected());
    }

    @Test
    public void theStudyTabStaysWhenTheScreenIsRecreated() throws Exception {
        // recreate goes through the save and restore of a configuration change; the study tab's
        // bottom button must still be visible afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        run(3000);
        MainActivity again = controller.recreate().get();
        run(1000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.bottom_layout3).getVisibility());
    }

    @Test
    public void theMeTabShowsTheUnreadChatCount() throws Exception {
        // An unread chat for u1001 is stored in the local database before the screen opens; the
        // logged-in user code is set to match setMyUserCode.
        ChatMessageBean chat = new ChatMessageBean();
        chat.setMyUserCode("u1001");
        chat.setUnReadNums(2L);
        new ChatMessageDao(RuntimeEnvironment.getApplication()).insertAll(Arrays.asList(chat));
        TestServer.logIn();
        MainApplication.userInfo.setCode("u1001");
        TextView tip = openMain().findViewById(R.id.bottom_tip5);
        // The event that has the main screen count its unread chats again.
        EventBus.getDefault().post(new EventBusMessage(83));
        // The badge on the me tab must show the stored unread count, 2.
        run(500);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("2", tip.getText().toString());
    }

    @Test
    public void theHomeTabListsTheServersNewsAndNotices() throws Exception {
        List<String> home = shown(openMain().getWindow().getDecorView());
        // The expected title goes through the same simplified-to-traditional conversion (s2t)
        // before the comparison.
        assertTrue(home.contains(taobe.tec.jcc.JChineseConvertor.getInstance().s2t("心经浅释")));
        assertTrue(home.contains("共修日历已上线。"));
    }

    @Test
    public void afterSigningInAndOutTheHomeShowsWhatAFreshStartShows() throws Exception {
        // Menu entries with TypeId 5, 10, 11 and 14 and Status 1 are added to the switch settings
        // before the screen starts, so those slots take part in the comparison.
        JsonArray menu = TestServer.data(server.server()).getAsJsonObject("switchSet").getAsJsonArray("ListMenu");
        for (int typeId : new int[]{5, 10, 11, 14}) {
            menu.add(JsonParser.parseString("{\"TypeId\": " + typeId + ", \"Status\": 1}"));
        }
        MainActivity main = openMain();
        // The counts from a fresh start, taken before any sign-in, are the baseline.
        List<Integer> fresh = homeCounts(main);

        // Signs in through the login form with the seeded account, then waits for the login screen
        // to finish.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        Wait.until(login::isFinishing);
        run(3000);
        // Sign-out from settings asks for confirmation first; gcdialog_btn2 in the latest dialog
        // confirms it.
        SettingAcitvity setting = Robolectric.setupActivity(SettingAcitvity.class);
        setting.findViewById(R.id.setting_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2).performClick();
        Wait.until(setting::isFinishing);
        run(5000);

        // All three counts must match the fresh start, so any state left from the signed-in
        // session fails the test.
        assertEquals(fresh, homeCounts(main));
    }

    /** The home's news rows, shown menu slots and daily cards. */
    private static List<Integer> homeCounts(MainActivity main) {
        // Counts how many of these ten slot views are VISIBLE.
        int slots = 0;
        for (int id : new int[]{R.id.study_title_lifo, R.id.study_title_wish, R.id.study_title_confretulation, R.id.peifu_layout,
                R.id.study_title_virtual_light, R.id.study_title_answer, R.id.study_title_zuochan, R.id.study_title_book,
                R.id.study_title_music, R.id.study_title_rili}) {
            slots += main.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // The carousel's ViewPager is taken as the first child of its container.
        ViewPager cards = (ViewPager) ((ViewGroup) main.findViewById(R.id.horizontal_carousel_figure_view)).getChildAt(0);
        // In order: news rows, visible slots and daily cards.
        return Arrays.asList(((RecyclerView) main.findViewById(R.id.super_recyclerview)).getAdapter().getItemCount(),
                slots, cards.getAdapter().getCount());
    }

    @Test
    public void aMenuSlotsLabelOpensItsScreen() throws Exception {
        MainActivity main = openMain();
        // The slot is found by its label text, not by an id, and tapped where it lies; the booking
        // home screen must be the next one started.
        tap(MusicScreensTest.withText(main.getWindow().getDecorView(), main.getString(R.string.book_reservation)));
        assertEquals(BookHomeNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Native graphics and a 360x640 dp screen give real layout positions, so onScreen can check
     * that the entry lies within the first screen without scrolling.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theActivityAreaEntryShowsAndOpensTheAreaWhenSignedIn() throws Exception {
        TestServer.logIn();
        MainActivity main = openMain();
        View entry = main.findViewById(R.id.activity_area_layout);
        assertTrue(onScreen(entry));
        tap(entry);
        assertEquals(ActivityAreaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingTheNewsPageReloadsItsNotices() throws Exception {
        TestServer.logIn();
        MainActivity main = openMain();
        View notices = main.findViewById(R.id.banner_view_message_layout);
        // Signed in, the screen must first show the notices.
        assertEquals(View.VISIBLE, notices.getVisibility());
        // both notices deleted, as on the messages screen
        new DataHandle<>(false).appCallPost(AppCallPost.Del(1), Boolean.class);
        new DataHandle<>(false).appCallPost(AppCallPost.Del(2), Boolean.class);

        View page = main.findViewById(R.id.smart_refresh);
        long t = android.os.SystemClock.uptimeMillis();
        // A downward drag of 300 pixels from near the top, from y 50 to 350, then release: the
        // pull-to-refresh gesture.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 350, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 350, 0));
        // Waits for the reload; the notices area must become GONE once the reload brings no
        // notices.
        Wait.until(() -> notices.getVisibility() == View.GONE);
        assertEquals(View.GONE, notices.getVisibility());
    }

    @Test
    public void theMeTabShowsTheLoggedInUsersCounts() throws Exception {
        TestServer.logIn();
        MainActivity main = openMain();
        main.findViewById(R.id.bottom_layout5).performClick();
        run(3000);
        // The name and the follow and fan counts come from the seeded user's data on the server.
        assertEquals("明心", ((TextView) main.findViewById(R.id.nav_user_name)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.nav_focus_count)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.nav_fans_count)).getText().toString());
    }

    @Test
    public void loggedOutTheMeTabShowsItsLabelledRowsAndTheSignInPrompt() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.bottom_layout5).performClick();
        run(2000);
        List<String> me = shown(main.getWindow().getDecorView());
        // Logged out, the me tab must show these rows but no wallet row.
        assertTrue(me.containsAll(java.util.Arrays.asList(main.getString(R.string.my_collections_title),
                main.getString(R.string.help_home_title), main.getString(R.string.user_center_setting))));
        assertTrue(!me.contains(main.getString(R.string.my_wallet)));
        // The sign-in prompt is found by its text and must open LoginActivity.
        tap(MusicScreensTest.withText(main.getWindow().getDecorView(), main.getString(R.string.user_center_login_reg)));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEvaluationShortcutOnAnEmptyListSwitchesToTheEvaluationTab() throws Exception {
        // A server that can't be reached leaves the evaluation list empty.
        britenex.buddha.utils.SpUtil.putString(RuntimeEnvironment.getApplication(), "serverUrl", "http://127.0.0.1:1");
        MainActivity main = openMain();
        // On an empty list, the shortcut must select the second bottom tab and show its fragment.
        main.findViewById(R.id.every_day_test).performClick();
        run(500);
        assertTrue(main.findViewById(R.id.bottom_layout2).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mFragment2").isVisible());
    }
}
