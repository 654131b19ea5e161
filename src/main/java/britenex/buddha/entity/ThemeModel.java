/*
 * A feed topic read from the server: its id, its text, how many people take part and its
 * background picture URL.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A feed topic.
 */
public class ThemeModel implements Serializable {
    private int Id;
    private String Contents;
    /**
     * A plain count taken as the server sends it.
     */
    private int TotalParticipants;
    private String BgUrl;

    public int getId() {
        return Id;
    }

    public String getContents() {
        return Contents;
    }

    public int getTotalParticipants() {
        return TotalParticipants;
    }

    public String getBgUrl() {
        return BgUrl;
    }
}
