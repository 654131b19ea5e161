/*
 * Collects one lamp offer through setters only, and nothing here reads the values back, so they
 * leave the object only when it is turned into JSON. Under default field-name mapping each field
 * name is a JSON key, so renaming a field changes the request.
 */
package britenex.buddha.entity;

/**
 * The lamp offer form, sent as JSON with OfferLight.
 */
public class DtoLightOfferFormBean {
    private String Address;
    private String BirthDay;
    private String BlessContents;
    /**
     * Int fields the caller never sets stay 0 and String fields stay null. No setter checks its
     * value, so every id the offer needs must be set before the form is sent.
     */
    private int BlessTypeId;
    private String Buddha;
    private String CouponNo;
    private int DaysTypeId;
    private int CityId;
    private int FromLightOfferId;
    private String LightNo;
    private int LightHouseId;
    private int LightId;
    private String ToUserMobile;
    private String ToUserName;

    public void setAddress(String address) {
        Address = address;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public void setBlessContents(String blessContents) {
        BlessContents = blessContents;
    }

    public void setBlessTypeId(int blessTypeId) {
        BlessTypeId = blessTypeId;
    }

    public void setBuddha(String buddha) {
        Buddha = buddha;
    }

    public void setCouponNo(String couponNo) {
        CouponNo = couponNo;
    }

    public void setDaysTypeId(int daysTypeId) {
        DaysTypeId = daysTypeId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setFromLightOfferId(int fromLightOfferId) {
        FromLightOfferId = fromLightOfferId;
    }

    public void setLightNo(String lightNo) {
        LightNo = lightNo;
    }

    public void setLightHouseId(int lightHouseId) {
        LightHouseId = lightHouseId;
    }

    public void setLightId(int lightId) {
        LightId = lightId;
    }

    public void setToUserMobile(String toUserMobile) {
        ToUserMobile = toUserMobile;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }
}
