package britenex.buddha.entity;

/**
 * The answer to a paid action such as a membership renewal: ResultMsg is "Success" when it was
 * paid and done.
 */
public class DtoConsumeResultBean {
    private String ResultMsg;

    public String getResultMsg() {
        return ResultMsg;
    }
}
