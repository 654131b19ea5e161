package britenex.buddha.entity;

/**
 * One line of the wallet history: what was recharged or spent, when, and how much (hundredths;
 * negative for spending).
 */
public class CapitalRecordBean {
    private String Title;
    private String CreateTime;
    private int Money;

    public String getTitle() {
        return Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getMoney() {
        return Money;
    }
}
