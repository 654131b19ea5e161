/*
 * Holds a welfare result: an amount of money given, a message and a result code, each behind a
 * plain getter and setter with no checks.
 */
package britenex.buddha.entity;

/**
 * 福祉信息实体类
 */

public class DtoWelfareResultBean {
    /**
     * GiveMoneys : 0
     * Msg : sadas
     * ResultCode : 0
     */

    private int GiveMoneys;
    private String Msg;
    /**
     * ResultCode and GiveMoneys are ints, so a reply that omits them reads 0, while a missing Msg
     * stays null.
     */
    private int ResultCode;

    public int getGiveMoneys() {
        return GiveMoneys;
    }

    public String getMsg() {
        return Msg;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setGiveMoneys(int GiveMoneys) {
        this.GiveMoneys = GiveMoneys;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }
}
