/*
 * Robolectric tests of the release-pool presenter and dialog against a server started by
 * LampsTestSupport.logIn; after each test the server is stopped and the user record cleared. Each
 * test hosts ReleaseAnimalPresenter in a bare Activity with an inline IAnimalListV that records
 * what the presenter reports. It then calls reloadList with type 300 and polls until a report
 * arrives. The checks cover a paid item refused for lack of balance, a next page with no repeated
 * ids, and an unreachable server with an empty cache reporting once.
 */
package britenex.buddha.pool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.LampsTestSupport;
import britenex.buddha.Wait;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.db.AnimalDao;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.pool.interf.IAnimalListV;
import britenex.buddha.pool.presenters.ReleaseAnimalPresenter;
import britenex.buddha.pool.widget.ReleaseAnimalDialog;
import britenex.buddha.utils.SpUtil;
import replacement.ReplacementServer;

/** Job (pool part of making a wish): offer an item from the release pool. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseAnimalDialogTest {
    private ReplacementServer server;

    @Before
    public void logIn() throws Exception {
        server = LampsTestSupport.logIn();
    }

    @After
    public void stop() {
        server.stop();
        MainApplication.userInfo = null;
    }

    /**
     * Depth-first search of the view tree for a pager_animal_name TextView whose text equals name
     * exactly. It returns the first match in child order, or null when there is none.
     */
    private static View find(View view, String name) {
        if (view.getId() == R.id.pager_animal_name && name.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void paidItemWithNoBalanceIsRefusedAndRechargeOpens() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<AnimalBean> loaded = new ArrayList<>();
        ReleaseAnimalPresenter presenter = new ReleaseAnimalPresenter(activity, new IAnimalListV() {
            public void showLoadError() {}
            public void onReleaseResult(boolean success, AnimalBean bean, int number, String error) {}
            public void showEmpty() {}
            public void showListFromDb(List<AnimalBean> list, boolean more) {}
            public void showList(List<AnimalBean> list, boolean more) {
                loaded.addAll(list);
            }
            public void showCanPostMessage(String errorToast) {}
        });
        // Requests the items of type 300; the result comes back through showList, so the test
        // waits until loaded fills.
        presenter.reloadList(300);
        Wait.until(() -> !loaded.isEmpty());
        List<AnimalBean> wishItems = new ArrayList<>();
        // Keeps only entries with TypeId 300, in loaded order, so index 1 below is the second such
        // item.
        for (AnimalBean bean : loaded)
            if (bean.TypeId == 300)
                wishItems.add(bean);
        assertEquals("孔明灯", wishItems.get(1).Name);

        // The dialog gets only the wish items; its cards are found by their name label below.
        ReleaseAnimalDialog dialog = new ReleaseAnimalDialog(activity, wishItems, null, 1, "");
        dialog.show();
        // The label reads the item name followed by a colon, so the search text is 孔明灯: and not
        // the bare name.
        Wait.until(() -> find(dialog.getWindow().getDecorView(), "孔明灯:") != null);
        // Two steps up from the label is the card that holds this item's content field and confirm
        // button.
        View card = (View) find(dialog.getWindow().getDecorView(), "孔明灯:").getParent().getParent();
        ((EditText) card.findViewById(R.id.qifu_content)).setText("愿家人平安");
        card.findViewById(R.id.pager_animal_confirm_btn).performClick();
        // The refusal happens asynchronously, so the test polls for a started activity before
        // reading it.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeHomeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge Intent must carry from 14, and the not-enough-money toast must be the
        // latest one.
        assertEquals(14, recharge.getIntExtra("from", 0));
        assertEquals(activity.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        // Releases the dialog's bus subscription so it does not outlive this test.
        dialog.unregisterBus();
    }

    @Test
    public void theNextPageAddsNoItemTwice() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<List<Integer>> shown = new ArrayList<>();
        ReleaseAnimalPresenter presenter = new ReleaseAnimalPresenter(activity, new IAnimalListV() {
            public void showLoadError() {}
            public void onReleaseResult(boolean success, AnimalBean bean, int number, String error) {}
            public void showEmpty() {}
            // Cache results are forwarded to showList, so lists from either source are recorded
            // the same way.
            public void showListFromDb(List<AnimalBean> list, boolean more) {
                showList(list, more);
            }
            public void showList(List<AnimalBean> list, boolean more) {
                List<Integer> ids = new ArrayList<>();
                for (AnimalBean bean : list)
                    ids.add(bean.Id);
                shown.add(ids);
            }
            public void showCanPostMessage(String errorToast) {}
        });
        presenter.reloadList(300);
        Wait.until(() -> !shown.isEmpty());
        // Asks for the next page once the first list has arrived; the second recorded list is the
        // one checked.
        presenter.loadNextPage();
        Wait.until(() -> shown.size() > 1);

        List<Integer> ids = shown.get(1);
        // A set of the ids is the same size as the list only when no id repeats; the message
        // prints the ids on failure.
        assertEquals(ids.toString(), new java.util.HashSet<>(ids).size(), ids.size());
    }

    @Test
    public void unreachableServerWithEmptyCacheIsReportedOnce() throws Exception {
        // Points the app at port 1 on the loopback address, where no connection is expected to
        // succeed.
        SpUtil.putString(RuntimeEnvironment.getApplication(), "serverUrl", "http://127.0.0.1:1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Emptying the item cache leaves no stored list to fall back on.
        new AnimalDao(activity).deleteAll();
        List<String> reports = new ArrayList<>();
        ReleaseAnimalPresenter presenter = new ReleaseAnimalPresenter(activity, new IAnimalListV() {
            public void showLoadError() {
                reports.add("error");
            }
            public void onReleaseResult(boolean success, AnimalBean bean, int number, String error) {}
            public void showEmpty() {
                reports.add("empty");
            }
            public void showListFromDb(List<AnimalBean> list, boolean more) {
                reports.add("cache");
            }
            public void showList(List<AnimalBean> list, boolean more) {
                reports.add("list");
            }
            public void showCanPostMessage(String errorToast) {}
        });
        presenter.reloadList(300);
        Wait.until(() -> !reports.isEmpty());
        // After the first report, runs the main looper five times at 100 ms steps, so any later
        // report would be recorded before counting.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one of error, empty, cache or list may be reported.
        assertEquals(reports.toString(), 1, reports.size());
    }
}
