package britenex.buddha.center.pay;

import android.app.Activity;

/**
 * Stand-in for the outside payment provider (WeChat Pay / Alipay) that wallet recharge goes
 * through. No provider can be reached here, so every payment answers unpaid and no money is ever
 * credited.
 */
public class PaymentProvider {

    public interface Callback {
        void onPayResult(boolean paid);
    }

    /** Asks the provider to take amountCents (hundredths) and answers whether it was paid. */
    public static void pay(Activity activity, int amountCents, Callback callback) {
        callback.onPayResult(false);
    }
}
