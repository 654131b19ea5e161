package britenex.buddha.entity;

import java.util.ArrayList;
import java.util.List;

/** A feedback entry: its author and text, its pictures and the replies to it. */
public class Suggestion {
    private int Id;
    private String UserName;
    private String Contents;
    private List<String> PicUrlList = new ArrayList<>();
    private List<SuggestionReply> ReplyList = new ArrayList<>();

    public int getId() {
        return Id;
    }

    public String getUserName() {
        return UserName;
    }

    public String getContents() {
        return Contents;
    }

    public List<String> getPicUrlList() {
        return PicUrlList;
    }

    public List<SuggestionReply> getReplyList() {
        return ReplyList;
    }
}
