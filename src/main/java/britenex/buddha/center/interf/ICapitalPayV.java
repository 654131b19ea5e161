package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;

/**
 * Answers of CapitalPayPresenter. Each carries success and the server's message ("" or an error
 * text to show).
 */
public interface ICapitalPayV {
    /** Answer to loadCapitalUser: the wallet balance. */
    void onCapitalUserLoaded(boolean isSuccess, String message, CapitalUserBean bean);

    /** Answer to updateMeritOwner. */
    void onCapitalResult(boolean isSuccess, String message);

    /** Answer to capitalPay. */
    void onPayResult(boolean isSuccess, String message, CapitalPayResultBean bean);

    /** The merit owner the server holds, when it sends one back. */
    void onMeritOwnerLoaded(boolean isSuccess, String message, MeritOwnerBean bean);
}
