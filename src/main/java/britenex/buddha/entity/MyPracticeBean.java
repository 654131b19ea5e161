package britenex.buddha.entity;

/**
 * A daily practice item: its kind (OperTypeId), title, picture, the count it keeps (DataContents,
 * shown without its first character) and when it was last done.
 */
public class MyPracticeBean {
    private int OperTypeId;
    private String Title = "";
    private String BgUrl = "";
    private String DataContents;
    private String LastTime;

    public int getOperTypeId() {
        return OperTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public String getDataContents() {
        return DataContents;
    }

    public String getLastTime() {
        return LastTime;
    }
}
