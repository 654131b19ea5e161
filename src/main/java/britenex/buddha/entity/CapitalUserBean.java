package britenex.buddha.entity;

/**
 * The user's wallet. Amounts are in hundredths of the unit shown on screen.
 */
public class CapitalUserBean {
    /** Spendable balance, gifted part included. */
    private int AvailableMoney;
    /** The gifted part of AvailableMoney. */
    private int AvailableGiveMoney;

    public int getAvailableMoney() {
        return AvailableMoney;
    }

    public int getAvailableGiveMoney() {
        return AvailableGiveMoney;
    }
}
