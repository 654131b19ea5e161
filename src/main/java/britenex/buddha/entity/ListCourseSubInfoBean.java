package britenex.buddha.entity;

import java.io.Serializable;

/**
 * One lesson of a course ("ListCourseSubInfo" in the course detail). Serializable because it is
 * passed as the "listCourseSubInfoBean" extra. Prices are in hundredths, durations in seconds.
 */
public class ListCourseSubInfoBean implements Serializable {
    private int Id;
    private String Title, SubTitle, ResUrl, Contents;
    /** 1 when the user bought this lesson. */
    private int IsBuy;
    private int Price, BestPrice;
    /** Where the user stopped listening, and the lesson length. */
    private int CurDuration, Duration;
    /** Local only: 1 while the list shows this lesson as playing. */
    private int isPlay;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getResUrl() {
        return ResUrl;
    }

    public String getContents() {
        return Contents;
    }

    public int getIsBuy() {
        return IsBuy;
    }

    public void setIsBuy(int isBuy) {
        this.IsBuy = isBuy;
    }

    public int getPrice() {
        return Price;
    }

    public int getBestPrice() {
        return BestPrice;
    }

    public int getCurDuration() {
        return CurDuration;
    }

    public int getDuration() {
        return Duration;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }
}
