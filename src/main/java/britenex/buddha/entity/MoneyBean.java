package britenex.buddha.entity;

/**
 * A preset amount in whole units, as offered on the tip and rejoice grids.
 */
public class MoneyBean {
    private int money;

    public MoneyBean(int money) {
        this.money = money;
    }

    public int getMoney() {
        return money;
    }
}
