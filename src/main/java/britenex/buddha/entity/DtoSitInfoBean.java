package britenex.buddha.entity;

/**
 * Sitting summary of a period: days sat, sittings, minutes in all, the longest and the average
 * sitting in minutes.
 */
public class DtoSitInfoBean {
    private int TotalDays;
    private int TotalTimes;
    private int TotalDuration;
    private int MaxDuration;
    private int AvgDuration;

    public int getTotalDays() {
        return TotalDays;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public int getTotalDuration() {
        return TotalDuration;
    }

    public int getMaxDuration() {
        return MaxDuration;
    }

    public int getAvgDuration() {
        return AvgDuration;
    }
}
