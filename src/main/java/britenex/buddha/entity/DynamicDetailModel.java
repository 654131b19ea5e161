/*
 * Holds one dynamic post as loaded for its detail view: the author's name, code and flags,
 * location, text and topic, counters, tags, a share object, media items, comments and theme
 * models. Gson fills it by field name, with lat read from the Lat key. Most state is private
 * behind accessors, but Address, Comments and themeModels are public. Java serialization succeeds
 * only when every object it references is serializable too, including ShareObject and the list
 * items.
 */
package britenex.buddha.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情列表数据模型
 */
public class DynamicDetailModel implements Serializable{

    private int BestCommentNums;
    public String Address;
    private String CityId;
    private String Code;
    private String Contents;
    private String CreateTime;
    /**
     * IsFollow and the other Is fields are ints, so a flag the data omits reads 0.
     */
    private int IsFollow;
    private String FaceImageCode;
    private int Id;
    private int IsCanComment;
    private int IsDel;
    private int IsMaster;
    private int IsTempleAuth;
    private int IsThumb;
    private int IsMasterAuth;
    /** Spelled lat; the server's key is Lat, as for Lon. */
    @SerializedName("Lat")
    private double lat;
    /**
     * Lon needs no annotation because its field name already matches its key. Both coordinates
     * read 0.0 when absent.
     */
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
    private int TotalThumbs;
    private int TypeId;
    private String TopicContents;
    private String UpdateTime;
    /**
     * ShareObject stays null when the data has none, so check it before reading its fields.
     */
    private DynamicShareModel ShareObject;
    //跟标签的属性名称一样
    private String Tags;
    /**
     * Medias and Comments start as empty lists, so a fresh instance returns empty lists rather
     * than null. setMedias, setComments, or incoming data with a null value can still replace them
     * with null.
     */
    private List<MediasItemModel> Medias=new ArrayList<>();
    public List<DynamicCommentItemModel> Comments=new ArrayList<>();
    /**
     * themeModels has no initializer and no accessors in this class, so it stays null until code
     * assigns the public field or data fills it.
     */
    public List<ThemeModel> themeModels;
    private int TopicId;


    public int getBestCommentNums() {
        return BestCommentNums;
    }

    public void setBestCommentNums(int bestCommentNums) {
        BestCommentNums = bestCommentNums;
    }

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

    public int getIsCanComment() {
        return IsCanComment;
    }

    public int getIsDel() {
        return IsDel;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items changes this model's
     * comments.
     */
    public List<DynamicCommentItemModel> getComments() {
        return Comments;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public String getTopicContents() {
        return TopicContents;
    }

    public void setTopicContents(String topicContents) {
        TopicContents = topicContents;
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

    public List<MediasItemModel> getMedias() {
        return Medias;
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

    public void setIsCanComment(int IsCanComment) {
        this.IsCanComment = IsCanComment;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public void setIsMaster(int IsMaster) {
        this.IsMaster = IsMaster;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public void setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
    }

    public void setIsTempleAuth(int IsTempleAuth) {
        this.IsTempleAuth = IsTempleAuth;
    }

    /**
     * The parameter is named Lat, but the value goes into the lowercase lat field that
     * SerializedName ties to the Lat key.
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

    /**
     * Stores the caller's list as it is. Later changes to that list show through getComments, and
     * passing null makes getComments return null.
     */
    public void setComments(List<DynamicCommentItemModel> comments) {
        Comments = comments;
    }

    public void setMedias(List<MediasItemModel> medias) {
        Medias = medias;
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

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }
}
