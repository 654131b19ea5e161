package britenex.buddha.fragment.interf;

import britenex.buddha.entity.DtoMeritResult;

/** Today's sign-in: the streak (OpId) and the merit it earned. */
public interface IUserSignV {
    void onSignResult(DtoMeritResult result, boolean signSuccess, String message);
}
