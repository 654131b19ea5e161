/*
 * Exercises the VIP page against the payments test server: the end date it shows, a renewal
 * attempted with an empty wallet, and a renewal paid from a balance that then appears in the
 * renewal history. Membership and balance are set on the test user's server account, and outcomes
 * are checked there as well as on screen. confirmLatestDialog presses the positive button of the
 * newest dialog and lets the main looper run what the press posted.
 */
package britenex.buddha.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.R;
import britenex.buddha.Wait;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.member.MemberRecordActivity;
import britenex.buddha.member.MemberRulesActivity;

/** The VIP page: membership end date and renewal from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class MemberRulesActivityTest {
    @Rule
    public final PaymentsTestServer server = new PaymentsTestServer();

    private static void confirmLatestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without idling, the work the button posts would not run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheEndOfTheMembershipTheServerHolds() throws Exception {
        // Only the server's account holds the end time, so the page must fetch it to show it.
        server.server.account(PaymentsTestServer.USER).addProperty("MemberEndTime", "2027-06-30 00:00:00");

        MemberRulesActivity activity = Robolectric.buildActivity(MemberRulesActivity.class).setup().get();
        TextView vipTime = activity.findViewById(R.id.vip_time);
        // The date text is filled after a server reply, so the test waits for any text before
        // checking the year.
        Wait.until(() -> vipTime.getText().length() > 0);

        assertTrue(vipTime.getText().toString(), vipTime.getText().toString().contains("2027"));
    }

    @Test
    public void renewalWithNoBalanceIsSentToRecharge() throws Exception {
        MemberRulesActivity activity = Robolectric.buildActivity(MemberRulesActivity.class).setup().get();

        // The renewal button asks for confirmation in a dialog before any payment happens.
        activity.findViewById(R.id.renewal).performClick();
        confirmLatestDialog();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeHomeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen receives 6 in its from extra.
        assertEquals(6, recharge.getIntExtra("from", 0));
        // No MemberEndTime was written, so the membership was not extended.
        assertTrue(server.server.account(PaymentsTestServer.USER).get("MemberEndTime") == null);
    }

    @Test
    public void renewalPaidFromTheWalletIsInTheRenewalHistory() throws Exception {
        // A balance of 9800 lets the renewal be paid from the wallet.
        server.server.account(PaymentsTestServer.USER).addProperty("Balance", 9800);
        MemberRulesActivity activity = Robolectric.buildActivity(MemberRulesActivity.class).setup().get();

        activity.findViewById(R.id.renewal).performClick();
        confirmLatestDialog();
        // Confirming the first dialog leads to a second one; the wait compares instances, so it
        // ends only once a new dialog has replaced the first.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        confirmLatestDialog();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("续费成功", ShadowToast.getTextOfLatestToast());

        MemberRecordActivity history = Robolectric.buildActivity(MemberRecordActivity.class).setup().get();
        RecyclerView records = history.findViewById(R.id.recycler_view);
        Wait.until(() -> records.getAdapter().getItemCount() > 0);
        // One paid renewal gives exactly one history record.
        assertEquals(1, records.getAdapter().getItemCount());
    }
}
