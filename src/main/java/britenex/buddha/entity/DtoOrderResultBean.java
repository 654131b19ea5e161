package britenex.buddha.entity;

/**
 * The server's answer to an order (course, lesson, light, tip): 0 done, -1 failed, -101 bad
 * parameters, -110 balance too low, -111 consumption error, -112 free, -901 / 900 coupon refused.
 */
public class DtoOrderResultBean {
    /** -1 (failed) until the server has answered. */
    private int OrderResultCode = -1;

    public int getOrderResultCode() {
        return OrderResultCode;
    }
}
