package britenex.buddha.entity;

import java.io.Serializable;

/** A daily push shared in a post (type 22): its title and pictures. */
public class DayPush implements Serializable {
    private String Title;
    private String PicUrls;

    public String getTitle() {
        return Title;
    }

    public String getPicUrls() {
        return PicUrls;
    }
}
