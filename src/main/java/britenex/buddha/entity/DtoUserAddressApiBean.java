package britenex.buddha.entity;

/**
 * One of the user's shipping addresses, as the address list gives it.
 */
public class DtoUserAddressApiBean {
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String detail;

    /** The address as one list row: receiver and mobile, then where. */
    @Override
    public String toString() {
        return name + "  " + mobile + "\n" + province + city + detail;
    }
}
