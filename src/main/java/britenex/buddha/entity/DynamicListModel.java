/*
 * Holds one dynamic post as an entry of a list: the author's identity and flags, location, text
 * and topic, counters including reports and shares, tags, a share object, media and reply
 * comments. Gson fills it by field name, with lat read from the Lat key. Unlike
 * DynamicDetailModel, Comments holds DynamicReplyItemModel items, and title, Address, Comments and
 * themeModels are public. Java serialization succeeds only if every referenced object is
 * serializable, including ShareObject and the list items.
 */
package britenex.buddha.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表
 */
public class DynamicListModel implements Serializable{

    /**
     * title has no accessors and no initializer. It stays null until written directly or filled
     * from a lowercase title key.
     */
    public String title;
    public String Address;
    private String CityId;
    private String Code;
    private String Contents;
    private String CreateTime;
    private String FaceImageCode;
    private int Id;
    private int IsDel;
    private int IsMaster;
    private int IsMasterAuth;
    /**
     * The field name is also the key it is read from, so renaming IsRecommand changes which key
     * fills it.
     */
    private int IsRecommand;
    private int IsTempleAuth;
    /** Spelled lat; the server's key is Lat, as for Lon. */
    @SerializedName("Lat")
    private double lat;
    private double Lon;
    private String Memo;
    private String Name;
    private int Orders;
    private String RId;
    private String RealName;
    private int Sex;
    private String SignFaith;
    private int TotalComments;
    private int TotalGifts;
    /**
     * TotalReport, TotalShares and the other counters are ints, so an omitted count reads 0.
     */
    private int TotalReport;
    private int TotalShares;
    private int TotalThumbs;
    private int TypeId;
    private String UpdateTime;
    private DynamicShareModel ShareObject;
    private String TopicContents;
    //跟标签的属性名称一样
    private String Tags;
    /**
     * IsThumb is an int, so an omitted value reads 0.
     */
    private  int IsThumb;

    /**
     * Medias and Comments start as empty lists, so a fresh instance never returns null from their
     * getters. The setters, or a null value in incoming data, can still make them null.
     */
    private List<MediasItemModel> Medias=new ArrayList<>();
    public List<DynamicReplyItemModel> Comments=new ArrayList<>();
    /**
     * themeModels has no initializer and no accessors, so it stays null until the public field is
     * assigned or filled from data.
     */
    public List<ThemeModel> themeModels;
    private int TopicId;

    public String getAddress() {
        return Address;
    }

    public String getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getId() {
        return Id;
    }

    public int getIsDel() {
        return IsDel;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public int getIsRecommand() {
        return IsRecommand;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return Lon;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public int getOrders() {
        return Orders;
    }

    public String getRId() {
        return RId;
    }

    public String getRealName() {
        return RealName;
    }

    public int getSex() {
        return Sex;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public int getTotalComments() {
        return TotalComments;
    }

    public int getTotalGifts() {
        return TotalGifts;
    }

    public int getTotalReport() {
        return TotalReport;
    }

    public int getTotalShares() {
        return TotalShares;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getTags() {
        return Tags;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public void setIsMaster(int IsMaster) {
        this.IsMaster = IsMaster;
    }

    public void setIsRecommand(int IsRecommand) {
        this.IsRecommand = IsRecommand;
    }

    public void setIsTempleAuth(int IsTempleAuth) {
        this.IsTempleAuth = IsTempleAuth;
    }

    /**
     * The value lands in the lowercase lat field, which SerializedName binds to the Lat key.
     */
    public void setLat(double Lat) {
        this.lat = Lat;
    }

    public void setLon(double Lon) {
        this.Lon = Lon;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    public void setRId(String RId) {
        this.RId = RId;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setSignFaith(String SignFaith) {
        this.SignFaith = SignFaith;
    }

    public void setTotalComments(int TotalComments) {
        this.TotalComments = TotalComments;
    }

    public void setTotalGifts(int TotalGifts) {
        this.TotalGifts = TotalGifts;
    }

    public void setTotalReport(int TotalReport) {
        this.TotalReport = TotalReport;
    }

    public void setTotalShares(int TotalShares) {
        this.TotalShares = TotalShares;
    }

    public void setTotalThumbs(int TotalThumbs) {
        this.TotalThumbs = TotalThumbs;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public void setComments(List<DynamicReplyItemModel> comments) {
        Comments = comments;
    }

    public void setMedias(List<MediasItemModel> medias) {
        Medias = medias;
    }

    /**
     * Returns the stored list itself, so changing it changes this entry.
     */
    public List<DynamicReplyItemModel> getComments() {
        return Comments;
    }

    public List<MediasItemModel> getMedias() {
        return Medias;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public void setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
    }

    public int getIsThumb() {
        return IsThumb;
    }

    public void setIsThumb(int isThumb) {
        IsThumb = isThumb;
    }

    public DynamicShareModel getShareObject() {
        return ShareObject;
    }

    public void setShareObject(DynamicShareModel shareObject) {
        ShareObject = shareObject;
    }

    public String getTopicContents() {
        return TopicContents;
    }

    public void setTopicContents(String topicContents) {
        TopicContents = topicContents;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }
}
