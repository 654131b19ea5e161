package britenex.buddha.ticket.pageAdapter;

/**
 * Named by FlowerTickerActivity for a field it never fills; the coupon pages are paged by
 * MusicHomeNewPagerAdapter.
 */
public class FlowerTickerPagerAdapter {
}
