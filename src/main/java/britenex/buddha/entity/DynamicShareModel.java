package britenex.buddha.entity;

import java.io.Serializable;

/**
 * What a post shares: the sharing user's name, code and text, and the shared item as the server sends it (a Gson map).
 */
public class DynamicShareModel implements Serializable {
    private String ShareFromUserName;
    private String ShareFromUserCode;
    private String ShareFromContents;
    private Object Obj;

    public String getShareFromUserName() {
        return ShareFromUserName;
    }

    public String getShareFromUserCode() {
        return ShareFromUserCode;
    }

    public String getShareFromContents() {
        return ShareFromContents;
    }

    public Object getObj() {
        return Obj;
    }
}
