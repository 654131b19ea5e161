/*
 * Describes one evaluation as offered: identifiers, three prices, click and answer totals, a
 * result type, and display text and images. All twelve ints sit in one declaration and all eleven
 * strings in another, each behind a getter/setter that copies the value straight through without
 * checks or derived values. Unset strings are null and unset ints are 0. Fields share names such
 * as TotalTimes, TotalMinutes, Price and MemberPrice with DtoEvalRecordBean, but the two classes
 * are not linked in code.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID; adding or retyping a field changes the derived
 * id and breaks the reading of older serialized copies.
 */
public class DtoEvaluationInfoBean implements Serializable {
    /**
     * "Id": 1,id
     * "Contents": null,暂空
     * "CreateTime":
     * "EvalCode": "1",测评code
     * "EvalCover": 测评封面
     * "Intro": ""
     * "MemberPrice": 1,会员价格
     * "Memo": "备注",
     * "ParentId": 0,上级ID
     * "PicUrl1":
     * "PicUrl2": null,
     * "PicUrl3": null，
     * "Price": 20,
     * "PriceDiscount": 0,
     * "ResultTypeId": 0,多题选1，多题加权等
     * "Score": 0,
     * "Status": 1,
     * "SubTitle": "测评得分",
     * "Title": "情商测试",
     * "TotalClick": 30,总点击量
     * "TotalMinutes": 4,答题时间
     * "TotalTimes": 5,答题数量
     * "UserId": 0
     */
    private int Id, ParentId, UserId, ResultTypeId, Score, MemberPrice, Price, PriceDiscount, Status, TotalClick, TotalMinutes, TotalTimes;
    /**
     * EvalCode is a String even when it holds digits, so compare it with equals and parse it
     * before any numeric use.
     */
    private String Contents, CreateTime, EvalCode, EvalCover, Intro, Memo, PicUrl1, PicUrl2, PicUrl3, SubTitle, Title;

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEvalCode() {
        return EvalCode;
    }

    public String getEvalCover() {
        return EvalCover;
    }

    public int getId() {
        return Id;
    }

    public String getIntro() {
        return Intro;
    }

    /**
     * MemberPrice, Price and PriceDiscount are independent; no getter picks the lower one or
     * applies the discount.
     */
    public int getMemberPrice() {
        return MemberPrice;
    }

    public String getMemo() {
        return Memo;
    }

    /**
     * ParentId is returned as stored; nothing here checks that it names an existing evaluation or
     * that it differs from Id.
     */
    public int getParentId() {
        return ParentId;
    }

    public String getPicUrl1() {
        return PicUrl1;
    }

    public String getPicUrl2() {
        return PicUrl2;
    }

    public String getPicUrl3() {
        return PicUrl3;
    }

    public int getPrice() {
        return Price;
    }

    public int getPriceDiscount() {
        return PriceDiscount;
    }

    /**
     * ResultTypeId is a bare int; the class defines no constants or checks for its values.
     */
    public int getResultTypeId() {
        return ResultTypeId;
    }

    public int getScore() {
        return Score;
    }

    public int getStatus() {
        return Status;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public int getTotalMinutes() {
        return TotalMinutes;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public int getUserId() {
        return UserId;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setEvalCode(String evalCode) {
        EvalCode = evalCode;
    }

    public void setEvalCover(String evalCover) {
        EvalCover = evalCover;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public void setMemberPrice(int memberPrice) {
        MemberPrice = memberPrice;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    /**
     * The three picture setters store whatever they receive, null included, so readers of PicUrl1
     * to PicUrl3 must allow for null.
     */
    public void setPicUrl1(String picUrl1) {
        PicUrl1 = picUrl1;
    }

    public void setPicUrl2(String picUrl2) {
        PicUrl2 = picUrl2;
    }

    public void setPicUrl3(String picUrl3) {
        PicUrl3 = picUrl3;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setPriceDiscount(int priceDiscount) {
        PriceDiscount = priceDiscount;
    }

    public void setResultTypeId(int resultTypeId) {
        ResultTypeId = resultTypeId;
    }

    public void setScore(int score) {
        Score = score;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalClick(int totalClick) {
        TotalClick = totalClick;
    }

    public void setTotalMinutes(int totalMinutes) {
        TotalMinutes = totalMinutes;
    }

    public void setTotalTimes(int totalTimes) {
        TotalTimes = totalTimes;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
