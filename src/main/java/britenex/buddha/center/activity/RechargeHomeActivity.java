/*
 * Builds one radio button per configured amount, then pays the chosen amount through
 * PaymentProvider. A successful payment posts 311 first, then the caller's retry event, then
 * closes the screen. A cancelled payment only shows a toast, and the screen stays open.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.pay.PaymentProvider;
import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Recharges the wallet through the payment provider. When it is paid the wallet reloads (311)
 * and the screen that sent the user here ("from" extra) retries its payment: 1 course purchase
 * (416), 2 course tip (415), 3 player tip (417), 6 VIP renewal (381), 14 release (424).
 */
public class RechargeHomeActivity extends BaseActivity {

    private int[] amounts;
    private RadioGroup amountGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_home);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((android.widget.TextView) findViewById(R.id.title_name)).setText(R.string.recharge);
        amounts = getResources().getIntArray(R.array.recharge_amounts);
        amountGroup = findViewById(R.id.amount_group);
        for (int i = 0; i < amounts.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so that the checked id minus 1 is the amount's index; the third
            // button has id 3 and stands for amounts[2].
            button.setId(i + 1);
            button.setText(getString(R.string.recharge_amount, amounts[i]));
            amountGroup.addView(button);
        }
        // Selects the first amount, so it stays chosen until the user picks another.
        amountGroup.check(1);
        findViewById(R.id.recharge_btn).setOnClickListener(v -> recharge());
    }

    private void recharge() {
        int amount = amounts[amountGroup.getCheckedRadioButtonId() - 1];
        // Amounts are whole units and the provider gets hundredths: 30 becomes 3000.
        PaymentProvider.pay(this, amount * 100, paid -> {
            if (!paid) {
                showToast(getString(R.string.wx_pay_cancel));
                return;
            }
            EventBus.getDefault().post(new EventBusMessage(311));
            int retry = retryEvent(getIntent().getIntExtra("from", 0));
            if (retry != 0) {
                EventBus.getDefault().post(new EventBusMessage(retry));
            }
            finish();
        });
    }

    private static int retryEvent(int from) {
        switch (from) {
            case 1:
                return 416;
            case 2:
                return 415;
            case 3:
                return 417;
            case 6:
                return 381;
            case 14:
                return 424;
            default:
                // Any other caller, or none, gets only the wallet reload.
                return 0;
        }
    }
}
