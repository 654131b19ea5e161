package britenex.buddha.dynamics.media.model;

import java.io.Serializable;

/**
 * A picture or video handed between screens: its file or URL, its thumbnail, an id, its size
 * in bytes and its type (1 picture, 3 video).
 */
public class MediasItem implements Serializable {
    public String mediaPath;
    public String thumbnailPath;
    public String itemId;
    public String size;
    public int mediaType;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
