package britenex.buddha.entity;

/**
 * One membership renewal: when, what it cost (hundredths) and until when it runs.
 */
public class DtoMemberRenewLogBean {
    private String CreateTime;
    private int Money;
    private String EndTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public int getMoney() {
        return Money;
    }

    public String getEndTime() {
        return EndTime;
    }
}
