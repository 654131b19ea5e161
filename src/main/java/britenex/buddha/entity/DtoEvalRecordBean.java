/*
 * Holds one evaluation record as plain values: prices, a report link by ReportId, result strings,
 * score, answer counts and a purchase flag. Every accessor reads or writes one field with no
 * checks, so unset strings stay null and unset numbers stay 0.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the fields;
 * changing the fields changes it.
 */
public class DtoEvalRecordBean implements Serializable {
    /**
     * "Id": 测评记录ID
     * "CoverUrl": 测评封面
     * "MemberPrice": 测评会员价格
     * "Price": 所需元宝数量
     * "ReportId":报告ID
     * ReportResult"；
     * ResultType"；
     * "Title": 所测评的内容
     * "TotalTimes": 总答题量数量
     * "TotalMinutes": 总答题时间
     * "Score": 成绩
     * "BuyFlag"；
     * CreateTime":
     */
    private int Id;
    private int MemberPrice;
    private int Price;
    private int ReportId;
    /**
     * ReportResult and ResultType are free strings; no set of allowed values is enforced here.
     */
    private String ReportResult, ResultType;
    /**
     * Unlike the int 0/1 flags in the course bean, BuyFlag is a boolean, read through isBuyFlag
     * rather than a get method.
     */
    private boolean BuyFlag;
    private int Score;
    private String Title, CoverUrl, CreateTime;
    /**
     * TotalTimes and TotalMinutes share names with fields of DtoEvaluationInfoBean, but they are
     * separate fields; setting one does not update the other.
     */
    private int TotalTimes, TotalMinutes;

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public int getMemberPrice() {
        return MemberPrice;
    }

    public int getPrice() {
        return Price;
    }

    public int getReportId() {
        return ReportId;
    }

    public String getReportResult() {
        return ReportResult;
    }

    public String getResultType() {
        return ResultType;
    }

    public int getScore() {
        return Score;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalMinutes() {
        return TotalMinutes;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public boolean isBuyFlag() {
        return BuyFlag;
    }

    public void setBuyFlag(boolean buyFlag) {
        BuyFlag = buyFlag;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMemberPrice(int memberPrice) {
        MemberPrice = memberPrice;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setReportId(int reportId) {
        ReportId = reportId;
    }

    public void setReportResult(String reportResult) {
        ReportResult = reportResult;
    }

    public void setResultType(String resultType) {
        ResultType = resultType;
    }

    public void setScore(int score) {
        Score = score;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalMinutes(int totalMinutes) {
        TotalMinutes = totalMinutes;
    }

    public void setTotalTimes(int totalTimes) {
        TotalTimes = totalTimes;
    }
}
