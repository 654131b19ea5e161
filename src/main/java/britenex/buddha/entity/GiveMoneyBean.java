package britenex.buddha.entity;

/**
 * A gifted coupon ("智慧券"): amount in hundredths, validity, status 1 usable, 2 used, 3 expired.
 */
public class GiveMoneyBean {
    private int TotalMoney;
    private String CreateTime;
    private String ExpireTime;
    private int Status;

    public int getTotalMoney() {
        return TotalMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public int getStatus() {
        return Status;
    }
}
