package britenex.buddha.vouchers;

/**
 * The light coupons the user won as rewards (register reward, lucky draw); used like any other
 * light coupon.
 */
public class LuckyDrawFragment extends LightVouchersFragment {

    @Override
    protected int filterCode() {
        return 1;
    }
}
