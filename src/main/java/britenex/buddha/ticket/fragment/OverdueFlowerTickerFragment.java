package britenex.buddha.ticket.fragment;

/**
 * The gifted coupons that are expired.
 */
public class OverdueFlowerTickerFragment extends AllFlowerTickerFragment {

    public OverdueFlowerTickerFragment() {
        status = 3;
    }
}
