package britenex.buddha.entity;

/**
 * A picture picked for upload: its file, whether it is still uploading and the address the
 * server gave it. Tag -1 marks the "add a picture" tile, 1 a picture.
 */
public class PhotoItem {
    private int tag;
    private String path;
    private boolean upLoading;
    private String upLoadUrl;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUpLoading() {
        return upLoading;
    }

    public void setUpLoading(boolean upLoading) {
        this.upLoading = upLoading;
    }

    public String getUpLoadUrl() {
        return upLoadUrl;
    }

    public void setUpLoadUrl(String upLoadUrl) {
        this.upLoadUrl = upLoadUrl;
    }
}
