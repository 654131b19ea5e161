package britenex.buddha.entity;

/** A reply to a feedback: who wrote it, its text, and IsReply 0 while the user has not read it. */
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
