/*
 * Shows ExcessTributeDialog over a free and a paid tribute, confirms the paid one and checks how
 * the payment flow ends with and without a login token. The callback appends each event to calls,
 * so the order of onPayStart, onPayFinished and any onReleaseConfirmed can be compared as one
 * string. confirmOf walks the dialog's view tree to find the paid card's confirm button.
 */
package britenex.buddha.fotang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.fotang.view.ExcessTributeDialog;
import replacement.ReplacementServer;

/** Job: choose one of several tributes and pay for it. */
@RunWith(RobolectricTestRunner.class)
public class ExcessTributeDialogTest {
    /**
     * Two tributes: a free 莲花 and a 檀香 priced at 600, each with its own ConsumeTypeId.
     */
    private static final String TRIBUTES = "[{\"Name\":\"莲花\",\"Price\":0,\"ConsumeTypeId\":901},"
            + "{\"Name\":\"檀香\",\"Price\":600,\"ConsumeTypeId\":902}]";
    @Rule
    public TestServer server = new TestServer();
    private final List<String> calls = new ArrayList<>();

    /** The confirm button of the card showing the paid tribute. */
    private static View confirmOf(View view) {
        // Matches the name view by its text, then takes the confirm button from the same parent
        // card.
        if (view.getId() == R.id.tribute_name && "檀香".equals(((TextView) view).getText().toString()))
            return ((View) view.getParent()).findViewById(R.id.tribute_confirm_btn);
        // Searches the children depth first; the first match wins, and null means no such card is
        // shown.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = confirmOf(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Shows the dialog on the paid tribute and confirms one of it. */
    private Activity confirmPaidTribute() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<TributeBean> tributes = new Gson().fromJson(TRIBUTES, new TypeToken<List<TributeBean>>() {}.getType());
        ExcessTributeDialog dialog = new ExcessTributeDialog(activity, tributes, "hall", 1, "");
        dialog.setCallback(new ExcessTributeDialog.ReleaseCallback() {
            public void onReleaseConfirmed(int index, int count, int price, String fromType) {
                calls.add("confirmed");
            }

            public void onPayStart() {
                calls.add("start");
            }

            public void onPayFinished() {
                calls.add("finished");
            }
        });
        dialog.show();
        // The card may not be in the view tree right after show, so the search is retried until it
        // appears.
        Wait.until(() -> confirmOf(dialog.getWindow().getDecorView()) != null);
        confirmOf(dialog.getWindow().getDecorView()).performClick();
        return activity;
    }

    @Test
    public void paidTributeWithNoBalanceIsRefusedAndRechargeOpens() throws Exception {
        // With a valid token the balance query succeeds, and with no balance the paid tribute is
        // refused.
        MainApplication.loginToken = TestServer.loginToken();
        Activity activity = confirmPaidTribute();
        Wait.until(() -> calls.contains("finished"));

        assertEquals(RechargeHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // There is no "confirmed" entry, because a refused payment never reaches
        // onReleaseConfirmed.
        assertEquals("[start, finished]", calls.toString());
    }

    @Test
    public void failedBalanceQueryEndsTheWait() throws Exception {
        // No token is set here, so the balance query fails with the server's NOT_LOGGED_IN
        // message.
        Activity activity = confirmPaidTribute();
        Wait.until(() -> calls.contains("finished"));

        // onPayFinished still runs after the failure, so whatever waits on the payment is
        // released.
        assertEquals("[start, finished]", calls.toString());
        assertEquals(ReplacementServer.NOT_LOGGED_IN, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
