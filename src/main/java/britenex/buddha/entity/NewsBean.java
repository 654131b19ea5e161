/*
 * Holds one news item read from the server, with its click count and list of media. The class is
 * Serializable with a fixed version id, so the whole object, media list included, can be written
 * and read back as one.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A news item as the server sends it; the field names are the server's keys. NewsTypeId 640 is a
 * video.
 */
public class NewsBean implements Serializable {
    /**
     * A fixed id keeps objects written earlier readable after the class changes in compatible
     * ways.
     */
    private static final long serialVersionUID = 1L;

    private int Id;
    private int NewsTypeId;
    private String Title;
    private String Author;
    private String Contents;
    private String PubTime;
    private String LogoUrl;
    private int TotalClick;
    /**
     * Serializing a NewsBean serializes this list too, so each Media in it must be Serializable or
     * writing throws NotSerializableException.
     */
    private List<Media> Medias;

    public int getId() {
        return Id;
    }

    public int getNewsTypeId() {
        return NewsTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public String getAuthor() {
        return Author;
    }

    public String getContents() {
        return Contents;
    }

    public String getPubTime() {
        return PubTime;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public List<Media> getMedias() {
        return Medias;
    }
}
