package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A post's media item: TypeId 1 is an image, 3 a video.
 */
public class MediasItemModel implements Serializable {
    private int TypeId;
    private String FileUrl;
    private String ThumbnailUrl;

    public int getTypeId() {
        return TypeId;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }
}
