package britenex.buddha.entity;

import java.io.Serializable;

/**
 * One row of a follow list or a fans list (UserRelation.getUserFollowList / getUserFansList).
 * IsTwoWay is 1 when the two users follow each other.
 */
public class Fans implements Serializable {
    private String Code;
    private String Name;
    private String FaceImageCode;
    private String SignFaith;
    private int IsTwoWay;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public int getIsTwoWay() {
        return IsTwoWay;
    }
}
