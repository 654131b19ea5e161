package britenex.buddha.ticket.fragment;

/**
 * The gifted coupons that are used.
 */
public class UsedFlowerTickerFragment extends AllFlowerTickerFragment {

    public UsedFlowerTickerFragment() {
        status = 2;
    }
}
