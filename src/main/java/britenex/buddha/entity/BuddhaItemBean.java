package britenex.buddha.entity;

/**
 * A Buddha the user has placed on the altar, as the server lists it.
 */
public class BuddhaItemBean {
    private int BuddhaId;

    public int getBuddhaId() {
        return BuddhaId;
    }
}
