package britenex.buddha.entity;

/**
 * The server's answer to a submitted form: ResultCode 0 means it was taken.
 */
public class ReturnResultBean {
    private int ResultCode = -1;

    public int getResultCode() {
        return ResultCode;
    }
}
