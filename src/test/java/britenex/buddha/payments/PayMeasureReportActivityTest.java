/*
 * Pays for an evaluation report on PayMeasureReportActivity, using a record priced at 1000 with a
 * member price of 500. It then checks the resulting toast and the test user's account on the
 * payments server.
 */
package britenex.buddha.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.R;
import britenex.buddha.Wait;
import britenex.buddha.entity.DtoEvalRecordBean;
import britenex.buddha.measurement.PayMeasureReportActivity;

@RunWith(RobolectricTestRunner.class)
public class PayMeasureReportActivityTest {
    @Rule
    public final PaymentsTestServer server = new PaymentsTestServer();

    /**
     * Builds the screen from a Gson-made record passed as the data extra, presses confirm_pay and
     * waits for the first toast that follows.
     */
    private PayMeasureReportActivity payForReport() throws Exception {
        DtoEvalRecordBean record = new Gson().fromJson(
                "{\"Id\":7,\"Title\":\"专注力测评\",\"Price\":1000,\"MemberPrice\":500}", DtoEvalRecordBean.class);
        PayMeasureReportActivity activity = Robolectric.buildActivity(PayMeasureReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayMeasureReportActivity.class).putExtra("data", record))
                .setup().get();
        // Clearing toasts first means the wait below ends only on a toast shown after the press.
        ShadowToast.reset();
        activity.findViewById(R.id.confirm_pay).performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void paysTheReportFromTheWallet() throws Exception {
        server.server.account(PaymentsTestServer.USER).addProperty("Balance", 1500);

        PayMeasureReportActivity activity = payForReport();

        assertEquals(activity.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // 1500 minus the 1000 price leaves 500, so the full price is taken on this account, which
        // has no membership.
        assertEquals(500, server.server.account(PaymentsTestServer.USER).get("Balance").getAsInt());
    }

    @Test
    public void anEmptyWalletIsNotCharged() throws Exception {
        PayMeasureReportActivity activity = payForReport();

        // With no balance, the payment ends with the wx_pay_cancel message.
        assertEquals(activity.getString(R.string.wx_pay_cancel), ShadowToast.getTextOfLatestToast());
        // The account gets no CapitalRecords entry at all, so no charge was recorded.
        assertFalse(server.server.account(PaymentsTestServer.USER).has("CapitalRecords"));
    }
}
