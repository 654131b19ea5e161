/*
 * Represents one item of a message list about dynamics. It holds the message's own id, log id,
 * type, text, time, read flag and thumb count, and a copy of the dynamic it refers to: id, top id,
 * type, contents, time, and the author's code, name and face image. It also holds a parent
 * comment's id, text and author. Members of BaseUserModel are inherited, not repeated here. Java
 * serialization writes the inherited fields only if BaseUserModel is itself serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DynamicMessageListModel extends BaseUserModel implements Serializable{

    private String Contents;
    private String CreateTime;
    private String DynamicContents;
    private String DynamicCreateTime;
    /**
     * DynamicId and TopDynamicId are separate ids. As ints they read 0 when absent, so 0 cannot be
     * told apart from a missing id.
     */
    private int DynamicId;
    /**
     * DynamicRId is an int here, while DynamicListModel and DynamicDetailModel keep RId as a
     * String.
     */
    private int DynamicRId;
    private int DynamicTypeId;
    private String DynamicUserCode;
    private String DynamicUserFaceImageCode;
    private String DynamicUserName;
    private int Id;
    /**
     * IsRead is an int, not a boolean, so an omitted value reads 0.
     */
    private int IsRead;
    private int LogId;
    private int TopDynamicId;
    private int TotalThumbs;
    private int TypeId;
    /**
     * The ParentComment fields stay 0 or null when the data carries no parent comment, so check
     * them before showing a quoted reply.
     */
    private int ParentCommentId;
    private String ParentCommentContents;
    private String ParentCommentUserName;
    private String ParentCommentUserCode;

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDynamicContents() {
        return DynamicContents;
    }

    public String getDynamicCreateTime() {
        return DynamicCreateTime;
    }

    public int getDynamicId() {
        return DynamicId;
    }

    public int getDynamicRId() {
        return DynamicRId;
    }

    public int getDynamicTypeId() {
        return DynamicTypeId;
    }

    public String getDynamicUserCode() {
        return DynamicUserCode;
    }

    public String getDynamicUserFaceImageCode() {
        return DynamicUserFaceImageCode;
    }

    public String getDynamicUserName() {
        return DynamicUserName;
    }

    public int getId() {
        return Id;
    }

    public int getIsRead() {
        return IsRead;
    }

    public int getLogId() {
        return LogId;
    }

    public int getTopDynamicId() {
        return TopDynamicId;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDynamicContents(String DynamicContents) {
        this.DynamicContents = DynamicContents;
    }

    public void setDynamicCreateTime(String DynamicCreateTime) {
        this.DynamicCreateTime = DynamicCreateTime;
    }

    public void setDynamicId(int DynamicId) {
        this.DynamicId = DynamicId;
    }

    public void setDynamicRId(int DynamicRId) {
        this.DynamicRId = DynamicRId;
    }

    public void setDynamicTypeId(int DynamicTypeId) {
        this.DynamicTypeId = DynamicTypeId;
    }

    public void setDynamicUserCode(String DynamicUserCode) {
        this.DynamicUserCode = DynamicUserCode;
    }

    public void setDynamicUserFaceImageCode(String DynamicUserFaceImageCode) {
        this.DynamicUserFaceImageCode = DynamicUserFaceImageCode;
    }

    public void setDynamicUserName(String DynamicUserName) {
        this.DynamicUserName = DynamicUserName;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsRead(int IsRead) {
        this.IsRead = IsRead;
    }

    public void setLogId(int LogId) {
        this.LogId = LogId;
    }

    public void setTopDynamicId(int TopDynamicId) {
        this.TopDynamicId = TopDynamicId;
    }

    public void setTotalThumbs(int TotalThumbs) {
        this.TotalThumbs = TotalThumbs;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }


    public int getParentCommentId() {
        return ParentCommentId;
    }

    /**
     * The parent-comment setters use lowercase parameter names and assign without this. That works
     * because the names differ in case.
     */
    public void setParentCommentId(int parentCommentId) {
        ParentCommentId = parentCommentId;
    }

    public String getParentCommentContents() {
        return ParentCommentContents;
    }

    public void setParentCommentContents(String parentCommentContents) {
        ParentCommentContents = parentCommentContents;
    }

    public String getParentCommentUserName() {
        return ParentCommentUserName;
    }

    public void setParentCommentUserName(String parentCommentUserName) {
        ParentCommentUserName = parentCommentUserName;
    }

    public String getParentCommentUserCode() {
        return ParentCommentUserCode;
    }

    public void setParentCommentUserCode(String parentCommentUserCode) {
        ParentCommentUserCode = parentCommentUserCode;
    }
}
