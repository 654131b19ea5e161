package britenex.buddha.entity;

/**
 * The user's membership as the server holds it.
 */
public class DtoMemberBean {
    /** When the membership ends, as the server writes dates. */
    private String EndTime;

    public String getEndTime() {
        return EndTime;
    }
}
