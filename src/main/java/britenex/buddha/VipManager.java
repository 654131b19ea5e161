package britenex.buddha;

/**
 * Told when the Me tab sees a member (VIP) user. Nothing in the app waits for it, so it keeps
 * nothing.
 */
public class VipManager {

    public void onVipLogin() {
    }
}
