package britenex.buddha.entity;

/** A reply to a feedback entry; IsReply 0 shows the row's new-reply mark. */
public class SuggestionReply {
    private String UserName;
    private String Contents;
    private int IsReply;

    public String getUserName() {
        return UserName;
    }

    public String getContents() {
        return Contents;
    }

    public int getIsReply() {
        return IsReply;
    }
}
