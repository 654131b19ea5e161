package britenex.buddha.entity;

/**
 * The server's answer to a merit-earning act (sign-in, release, sitting): OpId (for a sign-in the
 * days signed in a row) and the merit it earned.
 */
public class DtoMeritResult {
    private int OpId;
    private int MeritValue;

    public int getOpId() {
        return OpId;
    }

    public int getMeritValue() {
        return MeritValue;
    }
}
