package britenex.buddha.entity;

/**
 * A gift of the gift list the app caches at start.
 */
public class PrizeGiftBean {
}
