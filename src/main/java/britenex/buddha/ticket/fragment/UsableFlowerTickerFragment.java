package britenex.buddha.ticket.fragment;

/**
 * The gifted coupons that are usable.
 */
public class UsableFlowerTickerFragment extends AllFlowerTickerFragment {

    public UsableFlowerTickerFragment() {
        status = 1;
    }
}
