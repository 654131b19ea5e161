/*
 * Holds counters keyed by BuddhaId: a day streak, total days and total times, plus a status and
 * two time strings, each behind a plain getter/setter pair.
 */
package britenex.buddha.entity;

/**
 * Unlike the evaluation and course beans, it does not implement Serializable, so it cannot go
 * through Java serialization as is.
 */
public class DtoPrayCountBean {

    private int BuddhaId, ContinueDays, Id, Status, TotalDays, TotalTimes;
    /**
     * LastTime and UpdateTime are raw strings; nothing here parses them or derives ContinueDays or
     * TotalDays from them.
     */
    private String LastTime, UpdateTime;

    public int getBuddhaId() {
        return BuddhaId;
    }

    public int getContinueDays() {
        return ContinueDays;
    }

    public int getId() {
        return Id;
    }

    public String getLastTime() {
        return LastTime;
    }

    public int getStatus() {
        return Status;
    }

    public int getTotalDays() {
        return TotalDays;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public void setContinueDays(int continueDays) {
        ContinueDays = continueDays;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTotalDays(int totalDays) {
        TotalDays = totalDays;
    }

    public void setTotalTimes(int totalTimes) {
        TotalTimes = totalTimes;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
