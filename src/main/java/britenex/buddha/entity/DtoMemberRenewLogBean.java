package britenex.buddha.entity;

/**
 * One membership renewal: when, what it cost (hundredths) and until when it runs.
 */
public class DtoMemberRenewLogBean {
    private String CreateTime;
    private int Price;
    private String EndTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public int getPrice() {
        return Price;
    }

    public String getEndTime() {
        return EndTime;
    }
}
