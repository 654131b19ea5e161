package britenex.buddha.entity;

/**
 * One day of the sitting screen's date strip: its date text, its day ("yyyy-MM-dd"), whether it is
 * selected (1) and the sittings of that day (count, seconds, minutes), as the server's rows give them.
 */
public class ZenDate {
    private String Date;
    private String CreateTime;
    private int State;
    private int Times;
    private int TotalDuration;
    private int TotalMinutes;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        this.State = state;
    }

    public int getTimes() {
        return Times;
    }

    public void setTimes(int times) {
        this.Times = times;
    }

    public int getTotalDuration() {
        return TotalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.TotalDuration = totalDuration;
    }

    public int getTotalMinutes() {
        return TotalMinutes;
    }

    public void setTotalMinutes(int totalMinutes) {
        this.TotalMinutes = totalMinutes;
    }
}
