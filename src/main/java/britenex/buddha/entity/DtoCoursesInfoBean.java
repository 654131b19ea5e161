/*
 * Holds one course record as plain values plus a nested teacher object and a list of sub-course
 * entries. Every field is private and reached only through a getter/setter pair that copies the
 * value or reference straight in or out, with no checks or derived values. Until a setter runs,
 * strings and nested objects are null and numbers are 0. The capitalized field names follow the
 * keys listed in the comment above, while the accessors use the lower-camel form.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the runtime derives one from the class
 * shape; adding, removing or retyping a field changes it, and older serialized copies stop
 * matching.
 */
public class DtoCoursesInfoBean implements Serializable {
    /**
     * "Id": 所属项目Id
     * "SubTitle": 副标题
     * "TypeId": 系列
     * "TeacherName": 讲师名称
     * "TeacherUserCode":讲师号
     * "Title": 课程名称
     * "LogoUrl": 课程Logo
     * "PicUrl1": 课程封面图
     * "Price": 课程价格
     * "PriceDiscount": 课程促销价格
     * "IsRecommand": 是否推荐;0:否，1:是
     * "IsBuy": 是否购买；0：否，1：是
     * "TotalClick": 总点击
     * "TotalListen": 总学习人数
     * "Intro": 课程简介
     * "CreateTime": 创建时间
     * "Descriptions"：课程简介
     * "TotalShare": 总分享
     * "Orders": 排序
     * "Status": 是否有效
     * "CourseNums": 总课程数
     * "CurCourseSubId": 当前课程
     * "SubBuyNums": 购买人数
     * "BestPrice":
     * "ListenedNums": 听的人数
     * "UpdateTime":更新时间
     * "UserId":用户ID
     * "UpdateCourseNums":课程更新数
     * TeacherInfo
     * ListCourseSubInfo
     */
    private int Id;
    private String SubTitle;
    private int TypeId;
    /**
     * CreateTime and UpdateTime are kept as raw strings; nothing here parses them or checks their
     * format.
     */
    private String TeacherName, Title, LogoUrl, PicUrl1, Intro, CreateTime, Descriptions, TeacherUserCode,UpdateTime;

    /**
     * Prices and the 0/1 flags are plain ints, so any value can be stored; nothing in this class
     * keeps them within a range or ties PriceDiscount or BestPrice to Price.
     */
    private int Price, PriceDiscount, IsRecommand, IsBuy,
            BestPrice, ListenedNums, UserId;
    private int TotalClick, TotalListen, TotalShare, Orders,
            Status, CourseNums, CurCourseSubId, SubBuyNums;

    /**
     * Null until setTeacherInfo runs; getTeacherInfo hands back the same object, so edits to it
     * show up here.
     */
    private DtoTeacherInfoSimpleBean TeacherInfo;
    /**
     * Null until a list is set; the getter returns the stored list itself, so adding or removing
     * entries through it changes this course.
     */
    private List<ListCourseSubInfoBean> ListCourseSubInfo;
    /**
     * Kept apart from CourseNums; neither is updated from the other or from the size of
     * ListCourseSubInfo.
     */
    private int UpdateCourseNums;

    public int getUpdateCourseNums() {
        return UpdateCourseNums;
    }

    public void setUpdateCourseNums(int updateCourseNums) {
        UpdateCourseNums = updateCourseNums;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    /**
     * From here the getters and then the setters run in alphabetical order; the UserId, UpdateTime
     * and UpdateCourseNums pairs sit above and outside that order.
     */
    public int getBestPrice() {
        return BestPrice;
    }

    public int getCourseNums() {
        return CourseNums;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getCurCourseSubId() {
        return CurCourseSubId;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public int getId() {
        return Id;
    }

    public String getIntro() {
        return Intro;
    }

    public int getIsBuy() {
        return IsBuy;
    }

    public int getIsRecommand() {
        return IsRecommand;
    }

    public List<ListCourseSubInfoBean> getListCourseSubInfo() {
        return ListCourseSubInfo;
    }

    public int getListenedNums() {
        return ListenedNums;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getOrders() {
        return Orders;
    }

    public String getPicUrl1() {
        return PicUrl1;
    }

    public int getPrice() {
        return Price;
    }

    public int getPriceDiscount() {
        return PriceDiscount;
    }

    public int getStatus() {
        return Status;
    }

    public int getSubBuyNums() {
        return SubBuyNums;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public DtoTeacherInfoSimpleBean getTeacherInfo() {
        return TeacherInfo;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getTeacherUserCode() {
        return TeacherUserCode;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public int getTotalListen() {
        return TotalListen;
    }

    public int getTotalShare() {
        return TotalShare;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setBestPrice(int bestPrice) {
        BestPrice = bestPrice;
    }

    public void setCourseNums(int courseNums) {
        CourseNums = courseNums;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurCourseSubId(int curCourseSubId) {
        CurCourseSubId = curCourseSubId;
    }

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public void setIsBuy(int isBuy) {
        IsBuy = isBuy;
    }

    public void setIsRecommand(int isRecommand) {
        IsRecommand = isRecommand;
    }

    /**
     * Stores the caller's list reference as is, null included; later changes the caller makes to
     * that list are seen through getListCourseSubInfo.
     */
    public void setListCourseSubInfo(List<ListCourseSubInfoBean> listCourseSubInfo) {
        ListCourseSubInfo = listCourseSubInfo;
    }

    public void setListenedNums(int listenedNums) {
        ListenedNums = listenedNums;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setPicUrl1(String picUrl1) {
        PicUrl1 = picUrl1;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setPriceDiscount(int priceDiscount) {
        PriceDiscount = priceDiscount;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setSubBuyNums(int subBuyNums) {
        SubBuyNums = subBuyNums;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setTeacherInfo(DtoTeacherInfoSimpleBean teacherInfo) {
        TeacherInfo = teacherInfo;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public void setTeacherUserCode(String teacherUserCode) {
        TeacherUserCode = teacherUserCode;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalClick(int totalClick) {
        TotalClick = totalClick;
    }

    public void setTotalListen(int totalListen) {
        TotalListen = totalListen;
    }

    public void setTotalShare(int totalShare) {
        TotalShare = totalShare;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
