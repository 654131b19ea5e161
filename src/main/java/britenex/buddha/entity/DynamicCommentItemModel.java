package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A comment on a post, as the detail page lists it.
 */
public class DynamicCommentItemModel implements Serializable {
    private int Id;
    private int DynamicId;
    private String UserCode;
    private String UserName;
    private String Contents;
    private String CreateTime;

    public String getUserName() {
        return UserName;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
