package britenex.buddha.entity;

/**
 * The answer to a wallet payment: the id of the consume record it wrote.
 */
public class CapitalPayResultBean {
    private int ConsumeId;

    public int getConsumeId() {
        return ConsumeId;
    }
}
