package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A feed topic.
 */
public class ThemeModel implements Serializable {
    private String Contents;
    private int TotalParticipants;
    private String BgUrl;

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
