package britenex.buddha.entity;

import java.io.Serializable;

/**
 * One practice-diary entry of a day: what was written, the good and the bad deeds, when it was
 * written and its page on the web.
 */
public class ExperienceBean implements Serializable {
    private int Id;
    private String Contents;
    private String GoodKarma;
    private String EvilKarma;
    private String CreateTime;
    private String Url;

    public int getId() {
        return Id;
    }

    public String getContents() {
        return Contents;
    }

    public String getGoodKarma() {
        return GoodKarma;
    }

    public String getEvilKarma() {
        return EvilKarma;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getUrl() {
        return Url;
    }
}
