package britenex.buddha.entity;

import java.io.Serializable;

/**
 * One picture (or video cover) of a news item.
 */
public class Media implements Serializable {
    private static final long serialVersionUID = 1L;

    private String PicUrl;

    public String getPicUrl() {
        return PicUrl;
    }
}
