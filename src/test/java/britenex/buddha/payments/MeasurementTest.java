/*
 * Walks evaluations end to end against the payments test server: open the introduction, start,
 * answer one question per page in MeasureDetailActivity, submit, then read the report and the
 * history, along with the paid cases. startEvaluation leaves the detail screen with its pages
 * loaded and returns the controller, so a test can also drive the lifecycle. answer picks an
 * option on the current page and returns that page, whose next and submit buttons the tests press.
 * Payment outcomes are checked on the server's account, Balance in particular, as well as on
 * screen.
 */
package britenex.buddha.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.Wait;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.measurement.MeasureDetailActivity;
import britenex.buddha.measurement.MeasureRecordActivity;
import britenex.buddha.measurement.MeasurementIntroduceActivity;
import britenex.buddha.measurement.TestReportActivity;
import britenex.buddha.member.MemberRulesActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.measurement.adapter.MeasurePagerAdapter;
import replacement.ReplacementServer;

/** Evaluations: introduction, one question a page, submit, report, history. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    @Rule
    public final PaymentsTestServer server = new PaymentsTestServer();

    /** Opens the introduction of evaluation id and starts it. */
    private ActivityController<MeasureDetailActivity> startEvaluation(int id, String title) throws Exception {
        // The evaluation id goes into the measurementBean extra as a plain int.
        MeasurementIntroduceActivity intro = Robolectric.buildActivity(MeasurementIntroduceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeasurementIntroduceActivity.class).putExtra("measurementBean", id))
                .setup().get();
        TextView titleView = intro.findViewById(R.id.title);
        // The title is loaded from the server, so the wait ends only once the introduction for
        // this id has arrived.
        Wait.until(() -> title.contentEquals(titleView.getText()));
        intro.findViewById(R.id.start_measure).performClick();
        Intent detail = shadowOf(intro).getNextStartedActivity();
        // The detail screen is built from the intent the start button recorded, so it keeps that
        // intent's extras.
        ActivityController<MeasureDetailActivity> controller = Robolectric.buildActivity(MeasureDetailActivity.class, detail).setup();
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        // The pages also come from the server; until the adapter has at least one page there is no
        // question to answer.
        Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return controller;
    }

    /** Picks option `option` of the question shown and returns the question's page. */
    private View answer(MeasureDetailActivity activity, int option) throws Exception {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View page = ((MeasurePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView options = page.findViewById(R.id.recycler_view);
        // The width is fixed at 480 and the height capped at 800 so the option list lays out its
        // rows and getChildAt can reach them.
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 480, 800);
        // option is a 0-based index among the laid-out rows; an index past them makes getChildAt
        // return null, and the tap throws a NullPointerException.
        options.getChildAt(option).findViewById(R.id.options).performClick();
        // Idling the main looper runs what the click posted before the caller reads or presses
        // anything on the page.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void takeAnEvaluationReadItsReportAndFindItInTheHistory() throws Exception {
        MeasureDetailActivity activity = startEvaluation(1, "心态测评").get();

        // Evaluation 1 has two questions: the first is answered and left with next_topic, and the
        // second shows the submit button.
        answer(activity, 1).findViewById(R.id.next_topic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View last = answer(activity, 1);
        assertEquals(View.VISIBLE, last.findViewById(R.id.commit_topic).getVisibility());
        last.findViewById(R.id.commit_topic).performClick();
        // Submitting goes through the server, so the report intent appears only after polling.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent reportIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        TestReportActivity report = Robolectric.buildActivity(TestReportActivity.class, reportIntent).setup().get();
        // With option 1 picked on both questions, the report reads 良好.
        assertEquals("良好", ((TextView) report.findViewById(R.id.measure_report_result)).getText().toString());

        MeasureRecordActivity history = Robolectric.buildActivity(MeasureRecordActivity.class).setup().get();
        RecyclerView records = history.findViewById(R.id.recycler_view);
        Wait.until(() -> records.getAdapter().getItemCount() > 0);
        // The history lists exactly the one evaluation just submitted.
        assertEquals(1, records.getAdapter().getItemCount());
    }

    @Test
    public void aPaidEvaluationWithAnEmptyWalletGoesToRecharge() throws Exception {
        // Evaluation 2 is paid and its first page already carries the submit button, so one answer
        // is enough before submitting.
        MeasureDetailActivity activity = startEvaluation(2, "专注力测评").get();

        View last = answer(activity, 0);
        last.findViewById(R.id.commit_topic).performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No Balance property was ever set, and the account still has none, so nothing was
        // charged.
        assertTrue(server.server.account(PaymentsTestServer.USER).get("Balance") == null);
    }

    @Test
    public void submittingWithTheLastQuestionUnansweredAsksForAnAnswer() throws Exception {
        MeasureDetailActivity activity = startEvaluation(2, "专注力测评").get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View last = ((MeasurePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // Submit is pressed on the current page with no option picked.
        last.findViewById(R.id.commit_topic).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.please_select_item), ShadowToast.getTextOfLatestToast());
        // No screen starts, so nothing moves on to a report or to recharge.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** The app going to the background saves the questions with the screen; they must be serializable. */
    @Test
    public void theQuestionsCanBeSavedWithTheScreen() throws Exception {
        ActivityController<MeasureDetailActivity> controller = startEvaluation(1, "心态测评");
        Bundle state = new Bundle();
        // The controller drives pause and stop, then saveInstanceState fills the bundle as Android
        // does when the screen goes to the background.
        controller.pause().stop().saveInstanceState(state);

        Parcel parcel = Parcel.obtain();
        // writeToParcel throws if a saved value can be neither parcelled nor serialized, so
        // reaching the size check means the questions were written.
        state.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() > 0);
        parcel.recycle();
    }

    /** A member, as the server holds the membership: the VIP entry on the me tab and the member price. */
    @Test
    public void aMemberSeesTheVipPageAndPaysTheMemberPrice() throws Exception {
        // The membership is stored only on the server's account, together with a balance of 500.
        server.server.account(PaymentsTestServer.USER).addProperty("MemberEndTime", "2099-12-31 00:00:00");
        server.server.account(PaymentsTestServer.USER).addProperty("Balance", 500);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // bottom_layout5 opens the me tab; the run of 3000 lets its data load before is_vip is
        // checked.
        main.findViewById(R.id.bottom_layout5).performClick();
        StartTest.run(3000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.is_vip).getVisibility());
        main.findViewById(R.id.is_vip).performClick();
        assertEquals(MemberRulesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MeasureDetailActivity activity = startEvaluation(2, "专注力测评").get();
        answer(activity, 0).findViewById(R.id.commit_topic).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The confirmation states the price through the check_report string formatted with 5.
        assertEquals(activity.getString(R.string.check_report, 5), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The balance of 500 is fully spent, so the charge was 500, the member price.
        assertEquals(0, server.server.account(PaymentsTestServer.USER).get("Balance").getAsInt());
    }

    /** The member price is charged only for a membership the server holds, not one the app claims. */
    @Test
    public void aMemberPriceNeedsTheServersMembership() throws Exception {
        // MainApplication.userInfo is a static field set directly here, while the server's account
        // has no MemberEndTime.
        MainApplication.userInfo = new Gson().fromJson("{\"Code\":\"u1001\",\"ClassId\":1}", UserInfo.class);
        server.server.account(PaymentsTestServer.USER).addProperty("Balance", 500);
        MeasureDetailActivity activity = startEvaluation(2, "专注力测评").get();

        answer(activity, 0).findViewById(R.id.commit_topic).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);

        // The server refuses with its too-little-balance message, so the price asked exceeds the
        // 500 balance and is not the member price.
        assertEquals(ReplacementServer.TOO_LITTLE_BALANCE, ShadowToast.getTextOfLatestToast());
        // The balance is still 500, so nothing was charged.
        assertEquals(500, server.server.account(PaymentsTestServer.USER).get("Balance").getAsInt());
    }
}
