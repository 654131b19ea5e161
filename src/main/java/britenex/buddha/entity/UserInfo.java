/*
 * Holds one user's profile: identity codes, names, contact number, counts, rank, flags and a few
 * status ints, each with a getter and setter that store values unchanged. The static isLogin does
 * not look at any instance; it checks a static field on MainApplication, so login state is kept
 * there and not in this object. The class does not implement Serializable, so passing an instance
 * to Java serialization throws NotSerializableException. toString prints most profile fields but
 * leaves out Mobile, RealName and several status fields.
 */
package britenex.buddha.entity;

import britenex.buddha.MainApplication;

public class UserInfo
{
    /**
     * Code and UserNo are separate Strings; setting one leaves the other unchanged.
     */
    private String Code;// 用户编码
    private String Name;// 名字
    /**
     * UserType and UserTypeValue are two independent ints; this class never derives one from the
     * other.
     */
    private int UserType;// 用户身份
    private String FaceImageCode;// 头像
    private int Merit;// 功德
    private String SignFaith;//个性签名
    /**
     * Stored as a boolean and read with isSex. Which value stands for which sex is not defined in
     * this class.
     */
    private boolean Sex;// 性别
    private int CityId;// 现居住地区编号
    private String Birthday;// 出生年月
    private int StarsCount;//---- 关注数
    private int FansCount;//---- 粉丝数
    /**
     * IsRelation has two setters, setIsRelation and setRelation, and both assign this same field.
     */
    private boolean IsRelation;//---- 是否相互关注
    private int GiftsCount;//收到礼物数量
    private String Mobile;
    private String RealName;
    private int FollowStatus;
    private int IsVip;
    private int IsBirthday;
    private int UserTypeValue;
    private String UserNo;//用户显示id
    /**
     * Stored as given; it is not computed from Merit here.
     */
    private int MeritOrder;//功德排名
    private int BlessCount;
    private int ClassId;
    private int TodayLessonFinishStatus;//是否完成日课
    private int  DynamicCount;//动态数
    private  int  OpenTypeId;
    private  int  OfferLightStatus;

    
    /**
     * Login is judged only by whether MainApplication.userInfo is non-null. The method is static and
     * reads nothing from a UserInfo instance, so every instance gives the same answer.
     */
    public static boolean isLogin()
    {
        // Reads the static field on every call, so the answer follows whatever
        // MainApplication.userInfo holds at that moment.
        return MainApplication.userInfo!=null;
    }
    
    /**
     * Returns the raw string; no date parsing or format check happens here.
     */
    public String getBirthday()
    {
        return Birthday;
    }
    
    public int getBlessCount()
    {
        return BlessCount;
    }
    
    public int getCityId()
    {
        return CityId;
    }
    
    public int getClassId()
    {
        return ClassId;
    }
    
    public String getCode()
    {
        return Code;
    }
    
    public int getDynamicCount()
    {
        return DynamicCount;
    }
    
    public String getFaceImageCode()
    {
        return FaceImageCode;
    }
    
    public int getFansCount()
    {
        return FansCount;
    }
    
    public int getFollowStatus()
    {
        return FollowStatus;
    }
    
    public int getGiftsCount()
    {
        return GiftsCount;
    }
    
    public int getIsBirthday()
    {
        return IsBirthday;
    }
    
    public int getIsVip()
    {
        return IsVip;
    }
    
    public int getMerit()
    {
        return Merit;
    }
    
    public int getMeritOrder()
    {
        return MeritOrder;
    }
    
    public String getMobile()
    {
        return Mobile;
    }
    
    public String getName()
    {
        return Name;
    }
    
    public int getOfferLightStatus()
    {
        return OfferLightStatus;
    }
    
    public int getOpenTypeId()
    {
        return OpenTypeId;
    }
    
    public String getRealName()
    {
        return RealName;
    }
    
    public String getSignFaith()
    {
        return SignFaith;
    }
    
    public int getStarsCount()
    {
        return StarsCount;
    }
    
    public int getTodayLessonFinishStatus()
    {
        return TodayLessonFinishStatus;
    }
    
    public String getUserNo()
    {
        return UserNo;
    }
    
    public int getUserType()
    {
        return UserType;
    }
    
    public int getUserTypeValue()
    {
        return UserTypeValue;
    }
    
    /**
     * Getter for IsRelation. The is prefix follows the boolean getter naming used by isSex.
     */
    public boolean isRelation()
    {
        return IsRelation;
    }
    
    public boolean isSex()
    {
        return Sex;
    }
    
    public void setBirthday(String Birthday)
    {
        this.Birthday = Birthday;
    }
    
    public void setBlessCount(int BlessCount)
    {
        this.BlessCount = BlessCount;
    }
    
    public void setCityId(int CityId)
    {
        this.CityId = CityId;
    }
    
    public void setClassId(int ClassId)
    {
        this.ClassId = ClassId;
    }
    
    public void setCode(String Code)
    {
        this.Code = Code;
    }
    
    public void setDynamicCount(int DynamicCount)
    {
        this.DynamicCount = DynamicCount;
    }
    
    public void setFaceImageCode(String FaceImageCode)
    {
        this.FaceImageCode = FaceImageCode;
    }
    
    public void setFansCount(int FansCount)
    {
        this.FansCount = FansCount;
    }
    
    public void setFollowStatus(int FollowStatus)
    {
        this.FollowStatus = FollowStatus;
    }
    
    public void setGiftsCount(int GiftsCount)
    {
        this.GiftsCount = GiftsCount;
    }
    
    public void setIsBirthday(int IsBirthday)
    {
        this.IsBirthday = IsBirthday;
    }
    
    /**
     * Same effect as setRelation further down; either one can be used.
     */
    public void setIsRelation(boolean IsRelation)
    {
        this.IsRelation = IsRelation;
    }
    
    public void setIsVip(int IsVip)
    {
        this.IsVip = IsVip;
    }
    
    public void setMerit(int Merit)
    {
        this.Merit = Merit;
    }
    
    public void setMeritOrder(int MeritOrder)
    {
        this.MeritOrder = MeritOrder;
    }
    
    public void setMobile(String Mobile)
    {
        this.Mobile = Mobile;
    }
    
    public void setName(String Name)
    {
        this.Name = Name;
    }
    
    public void setOfferLightStatus(int OfferLightStatus)
    {
        this.OfferLightStatus = OfferLightStatus;
    }
    
    public void setOpenTypeId(int OpenTypeId)
    {
        this.OpenTypeId = OpenTypeId;
    }
    
    public void setRealName(String RealName)
    {
        this.RealName = RealName;
    }
    
    /**
     * Writes the same field as setIsRelation.
     */
    public void setRelation(boolean relation)
    {
        IsRelation = relation;
    }
    
    public void setSex(boolean Sex)
    {
        this.Sex = Sex;
    }
    
    public void setSignFaith(String SignFaith)
    {
        this.SignFaith = SignFaith;
    }
    
    public void setStarsCount(int StarsCount)
    {
        this.StarsCount = StarsCount;
    }
    
    public void setTodayLessonFinishStatus(int TodayLessonFinishStatus)
    {
        this.TodayLessonFinishStatus = TodayLessonFinishStatus;
    }
    
    public void setUserNo(String UserNo)
    {
        this.UserNo = UserNo;
    }
    
    public void setUserType(int UserType)
    {
        this.UserType = UserType;
    }
    
    public void setUserTypeValue(int UserTypeValue)
    {
        this.UserTypeValue = UserTypeValue;
    }
    
    /**
     * Mobile and RealName are not included, so logging this string does not show them. IsVip,
     * IsBirthday, UserNo, MeritOrder, ClassId, TodayLessonFinishStatus, DynamicCount, OpenTypeId
     * and OfferLightStatus are also left out.
     */
    @Override
    public String toString()
    {
        return "UserInfo{" +
                "Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", UserType=" + UserType +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Merit=" + Merit +
                ", SignFaith='" + SignFaith + '\'' +
                ", Sex=" + Sex +
                ", CityId=" + CityId +
                ", Birthday='" + Birthday + '\'' +
                ", StarsCount=" + StarsCount +
                ", FansCount=" + FansCount +
                ", IsRelation=" + IsRelation +
                ", GiftsCount=" + GiftsCount +
                ", FollowStatus=" + FollowStatus +
                ", UserTypeValue=" + UserTypeValue +
                ", BlessCount=" + BlessCount +
                '}';
    }
}
