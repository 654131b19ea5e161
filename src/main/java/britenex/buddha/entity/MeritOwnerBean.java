package britenex.buddha.entity;

/**
 * The name (and phone) merit is dedicated to when the user pays for an offering.
 */
public class MeritOwnerBean {
    private String MeritOwnerName;
    private String Mobile;

    public String getMeritOwnerName() {
        return MeritOwnerName;
    }

    public void setMeritOwnerName(String meritOwnerName) {
        MeritOwnerName = meritOwnerName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
