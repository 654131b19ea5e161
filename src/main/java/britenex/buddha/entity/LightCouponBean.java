package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A light coupon: lights a lamp for Days days without payment. TypeId 100 lets the user choose
 * the lamp. Serializable: it travels in intents and bundles.
 */
public class LightCouponBean implements Serializable {
    private int Id;
    private int TypeId;
    private int Days;
    private String CouponNo;
    private String Title;
    private String ExpireTime;

    public int getId() {
        return Id;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getDays() {
        return Days;
    }

    public String getCouponNo() {
        return CouponNo;
    }

    public String getTitle() {
        return Title;
    }

    public String getExpireTime() {
        return ExpireTime;
    }
}
